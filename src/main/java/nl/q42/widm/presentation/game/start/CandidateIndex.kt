/*
 * Gives candidate list positions their own type, usually stored as a plain Int.
 */
package nl.q42.widm.presentation.game.start

@JvmInline
value class CandidateIndex(val value: Int)

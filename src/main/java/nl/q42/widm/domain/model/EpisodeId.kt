/*
 * Wraps an integer episode id in its own type, separate from plain Int.
 */
package nl.q42.widm.domain.model

@JvmInline
value class EpisodeId(val value: Int)

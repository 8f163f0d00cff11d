/*
 * Wraps an Int score as a value class, so it is usually stored as a plain Int.
 */
package nl.q42.widm.domain.model

@JvmInline
value class UserScore(val value: Int)

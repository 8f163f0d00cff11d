/*
 * Wraps a pool id string as its own type, apart from other strings.
 */
package nl.q42.widm.domain.model

@JvmInline
value class PoolId(val value: String)

/*
 * Holds the pool identifier that the pool edit screen is opened for.
 */
package nl.q42.widm.presentation.pools.edit

data class PoolsEditNavArgs(val poolId: String)

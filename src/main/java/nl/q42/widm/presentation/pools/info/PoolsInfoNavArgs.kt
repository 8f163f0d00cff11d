/*
 * Carries the one pool id that opens a pool info screen.
 */
package nl.q42.widm.presentation.pools.info

data class PoolsInfoNavArgs(
    val poolId: String
)

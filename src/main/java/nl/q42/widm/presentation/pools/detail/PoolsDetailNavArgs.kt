/*
 * Navigation argument naming which pool the detail screen should show.
 */
package nl.q42.widm.presentation.pools.detail

data class PoolsDetailNavArgs(
    val poolId: String
)

/*
 * Navigation arguments for the transfer screen, identifying the pool.
 */
package nl.q42.widm.presentation.pools.transfer

data class PoolsTransferNavArgs(
    val poolId: String
)

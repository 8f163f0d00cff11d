/*
 * Carries the pool id the invite screen is opened for.
 */
package nl.q42.widm.presentation.pools.invite

data class PoolsInviteNavArgs(
    val poolId: String
)

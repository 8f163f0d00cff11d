/*
 * Display data for one member row in a pool's detail list; the avatar and rank may be absent.
 */
package nl.q42.widm.presentation.pools.detail

import nl.q42.widm.presentation.pools.PoolSummaryRowViewState

data class PoolMemberViewState(
    val userId: String,
    val name: String,
    val poolSummary: PoolSummaryRowViewState,
    val isCurrentUser: Boolean,
    val avatarUrl: String?,
    val rank: Int?,
)

/*
 * Single immutable state for the pool detail screen: loading flags, pool name, members, an
 * optional dialog, avatar, ranking and winner data.
 */
package nl.q42.widm.presentation.pools.detail

import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerViewState

data class PoolsDetailViewState(
    val isLoading: Boolean = false,
    val name: String = "",
    val isAddMemberEnabled: Boolean = false,
    val members: List<PoolMemberViewState> = emptyList(),
    val dialog: DialogData? = null,
    val avatarUrl: String? = null,

    val rankingViewState: UserRankingViewState?,

    val poolWinnerViewState: PoolWinnerViewState? = null,
    val showWinnerBadgeFullScreen: Boolean = false,
    val isPullToRefreshLoading: Boolean = false,
)

/*
 * Builds the pool detail screen state from two observed flows and one fetch. At init it collects
 * the pool-with-ranking flow for the pool id from the saved state, which supplies members, the
 * user's ranking and winners, and the public config flow, which enables adding members; then it
 * fetches the pool once. fetchPool only writes isLoading and the error dialog, so pool data
 * reaches the state only through the observed flow. Every writer goes through mutableState.update
 * and copies only its own fields, so concurrent updates don't undo each other.
 */
package nl.q42.widm.presentation.pools.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.domain.model.PoolMemberRanking
import nl.q42.widm.domain.usecase.pools.PoolWithRanking
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.appsettings.GetIsPoolWinnerDialogShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetIsPoolWinnerDialogShownUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolUseCase
import nl.q42.widm.domain.usecase.pools.PoolWithRankingFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerItemViewState
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerViewState
import nl.q42.widm.ui.resources.ViewStateString

/**
 * Pool detail: the members ranked by score, the user's own ranking and, once the season is over,
 * the winners, whose badge shows once per pool.
 */
class PoolsDetailViewModel(
    val navigator: RouteNavigator,
    val analytics: AnalyticsTracker,
    poolWithRankingFlowUseCase: PoolWithRankingFlowUseCase,
    publicConfigFlowUseCase: PublicConfigFlowUseCase,
    private val fetchPoolUseCase: FetchPoolUseCase,
    private val getIsPoolWinnerDialogShownUseCase: GetIsPoolWinnerDialogShownUseCase,
    private val setIsPoolWinnerDialogShownUseCase: SetIsPoolWinnerDialogShownUseCase,
    private val snackbarManager: SnackbarManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Construction throws when the saved state has no poolId, so the view model never exists
     * without one.
     */
    val navArgs = PoolsDetailNavArgs(
        poolId = DestinationsStringNavType.get(savedStateHandle, "poolId")
            ?: throw RuntimeException("'poolId' argument is mandatory, but was not present!")
    )

    /**
     * Loading stays true until the first pool emission or the first fetch result, whichever comes
     * first.
     */
    val mutableState = MutableStateFlow(PoolsDetailViewState(isLoading = true, rankingViewState = null))
    val state: Flow<PoolsDetailViewState> = mutableState

    init {
        // The flows are collected in viewModelScope and stop when the view model is cleared; null
        // emissions are skipped, so the screen keeps loading until a pool arrives or the fetch
        // ends.
        poolWithRankingFlowUseCase(navArgs.poolId)
            .filterNotNull()
            .onEach { poolWithRanking -> onPoolWithRanking(poolWithRanking) }
            .launchIn(viewModelScope)

        // The add-member button is for a running season only.
        publicConfigFlowUseCase.observePublicConfig()
            .onEach { config -> mutableState.update { it.copy(isAddMemberEnabled = config.finalResult == null) } }
            .launchIn(viewModelScope)

        // Launched separately so init returns without waiting for the backend.
        viewModelScope.launch { fetchPool() }
    }

    private suspend fun onPoolWithRanking(poolWithRanking: PoolWithRanking) {
        val pool = poolWithRanking.pool
        // With no final winners the list is empty: no stars, no winners and poolWinnerViewState
        // stays null.
        val winnerIds = pool.finalWinnerUserIds.orEmpty()
        // A member without a score shows 0; rank is null when the ranking has no entry or holds
        // NotFound.
        val members = pool.members.map { member ->
            PoolMemberViewState(
                userId = member.userId,
                name = member.name,
                poolSummary = PoolSummaryRowViewState(
                    showStarIcon = member.userId in winnerIds,
                    firstText = ViewStateString.Raw((member.score ?: 0).formatNumber()),
                    adminText = null,
                    firstContentDescription = null,
                    adminContentDescription = null,
                ),
                isCurrentUser = member.userId == poolWithRanking.currentUserId,
                avatarUrl = member.avatarUrl,
                rank = poolWithRanking.ranking[member.userId]?.takeIf { it != PoolMemberRanking.NotFound }?.rank,
            )
        }
        // May be null or NotFound; both leave the ranking text null below.
        val userRank = poolWithRanking.ranking[poolWithRanking.currentUserId]
        val winners = pool.members.filter { it.userId in winnerIds }.map { member ->
            PoolWinnerItemViewState(
                userId = member.userId,
                displayName = member.name,
                avatarUrl = member.avatarUrl,
                points = member.score,
                isHighlighted = member.userId == poolWithRanking.currentUserId,
            )
        }.sortedWith(PoolWinnerThenByComparator(PoolWinnerNameComparator()))
        // The badge is for winners, once per pool.
        val showWinnerBadge = pool.finalIsWinner == true && !getIsPoolWinnerDialogShownUseCase(pool.poolId)
        // Marked as shown on the emission that shows it, so later emissions compute false; the OR
        // below keeps the state flag true. Example: first emission with finalIsWinner true and not
        // yet shown gives true and marks it, the second gives false, state stays true.
        if (showWinnerBadge) setIsPoolWinnerDialogShownUseCase(pool.poolId)

        // Replaces the pool content while keeping dialog, isAddMemberEnabled and the refresh flag
        // from the current state.
        mutableState.update {
            it.copy(
                isLoading = false,
                name = pool.displayName,
                avatarUrl = pool.avatarUrl,
                members = members,
                rankingViewState = UserRankingViewState(
                    score = poolWithRanking.userScore ?: 0,
                    ranking = userRank?.takeIf { rank -> rank != PoolMemberRanking.NotFound }
                        ?.let { rank -> ViewStateString.Raw(rank.rank.formatNumber()) },
                ),
                poolWinnerViewState = winners.takeIf { list -> list.isNotEmpty() }?.let(::PoolWinnerViewState),
                showWinnerBadgeFullScreen = it.showWinnerBadgeFullScreen || showWinnerBadge,
            )
        }
    }

    /**
     * On success the dialog becomes null, so a successful refresh also removes an earlier error
     * dialog.
     */
    private suspend fun fetchPool() {
        val result = fetchPoolUseCase(navArgs.poolId)
        mutableState.update {
            it.copy(
                isLoading = false,
                dialog = (result as? ActionResult.Error)?.toDialogData(ErrorDialogDefaults),
            )
        }
    }

    /**
     * navigateUp comes from the RouteNavigator delegate.
     */
    fun onBackClicked() = navigateUp()

    /**
     * The refresh indicator has its own flag, set before and cleared after the fetch, separate
     * from isLoading.
     */
    fun onPullToRefresh() {
        viewModelScope.launch {
            mutableState.update { it.copy(isPullToRefreshLoading = true) }
            fetchPool()
            mutableState.update { it.copy(isPullToRefreshLoading = false) }
        }
    }

    /**
     * The tag is ignored; the state holds one dialog, so any dismissal clears it.
     */
    fun onDialogDismissed(tag: Any) = mutableState.update { it.copy(dialog = null) }
}

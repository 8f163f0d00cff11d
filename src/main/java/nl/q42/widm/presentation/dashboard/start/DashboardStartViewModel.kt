/*
 * View model for the dashboard start screen, which folds three flows started in init (profile,
 * dashboard, news) into one MutableStateFlow of view state. Each successful dashboard is stored in
 * `dashboard` and restarts a countdown job that CountDownUpdateTask uses to keep
 * deadline-dependent fields current, and that task cancels the job once both deadlines pass. UI
 * callbacks either flip flags in the state, clear the dialog, or navigate through the
 * RouteNavigator this class delegates to. Sharing the final score runs as a single replaceable job
 * that toggles a loading flag and ends with either a share URI or an error dialog.
 */
package nl.q42.widm.presentation.dashboard.start

import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.analytics.model.PageEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import java.time.Instant
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.SnackBarSpec
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.core.utils.concurrent.launchEverySecond
import nl.q42.widm.domain.model.Dashboard
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase
import nl.q42.widm.domain.usecase.GetShareDataUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.dashboard.DashboardDataFlowUseCase
import nl.q42.widm.domain.usecase.news.GetNewsFlowUseCase
import nl.q42.widm.domain.usecase.news.RefreshNewsUseCase
import nl.q42.widm.domain.usecase.votestats.RefreshVoteStatsUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.presentation.dashboard.usecase.CreateShareBitmapUseCase
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.resources.ViewStateString

class DashboardStartViewModel(
    private val navigator: RouteNavigator,
    val analytics: AnalyticsTracker,
    val appNavigationDrawerManager: AppNavigationDrawerManager,
    getProfileFlowUseCase: GetProfileFlowUseCase,
    dashboardDataFlowUseCase: DashboardDataFlowUseCase,
    val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    val createShareBitmapUseCase: CreateShareBitmapUseCase,
    val getShareDataUseCase: GetShareDataUseCase,
    getNewsFlowUseCase: GetNewsFlowUseCase,
    val refreshNewsUseCase: RefreshNewsUseCase,
    val refreshVoteStatsUseCase: RefreshVoteStatsUseCase,
    val snackbarManager: SnackbarManager,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Internal so CountDownUpdateTask can write to it, while the screen only sees the read-only
     * `state`.
     */
    internal val mutableState = MutableStateFlow(DashboardStartViewState())
    val state: Flow<DashboardStartViewState> = mutableState

    init {
        // `map` is used only for its side effect of updating state, and launchIn collects it for
        // the lifetime of viewModelScope.
        getProfileFlowUseCase()
            .map { profile ->
                mutableState.update { it.copy(profileAvatarUrl = profile?.avatarUrl) }
            }
            .launchIn(viewModelScope)

        // flowOn moves the upstream work to Dispatchers.Default, and distinctUntilChanged drops a
        // result equal to the one before it, so repeated identical results do not restart the
        // countdown.
        dashboardDataFlowUseCase()
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .onEach { result ->
                when (result) {
                    is ActionResult.Success -> {
                        // Delay quick switches in episode
                        val incomingEpisodeId = result.data.userEpisodeResult?.let { EpisodeId(it.episodeId) }
                        // The delay applies only when both episode ids are known and differ, so
                        // the first load (no current dashboard) is applied at once. Because onEach
                        // suspends here, later emissions wait behind it.
                        if (incomingEpisodeId != null) {
                            val currentEpisodeId = dashboard?.userEpisodeResult?.let { EpisodeId(it.episodeId) }
                            if (currentEpisodeId != null && incomingEpisodeId != currentEpisodeId) {
                                Napier.d(message = DelayDashboardUpdateMessage(this@DashboardStartViewModel, result))
                                delay(250)
                            }
                        }

                        // Stored before the state update and before the countdown restarts, since
                        // CountDownUpdateTask and DelayDashboardUpdateMessage both read this
                        // field.
                        dashboard = result.data

                        val episodeGameState = result.data.episodeWithCandidates.episodeGameState
                        // A null pool list counts as zero winners. With 3 winners the badge shows
                        // the label "3", and with 1 winner the badge shows without a label.
                        val numberOfWinners = result.data.pools?.count { winner -> winner.finalIsWinner == true } ?: 0
                        // True when totalPoints is null or not above zero, which hides the game
                        // card below.
                        val noGameScore = (episodeGameState.totalPoints ?: 0) <= 0
                        val secondsUntilAnswerDeadline = result.data.questionAnswerDeadlineEpochSeconds?.let {
                            TimeUtils.secondsUntil(
                                targetEpochSeconds = it,
                                instant = Instant.now()
                            )
                        } ?: 0
                        val isAnswerDeadlinePassed = secondsUntilAnswerDeadline <= 0

                        mutableState.update {
                            it.copy(
                                userScore = episodeGameState.totalPoints,
                                gameTopScore = result.data.maxScore,
                                showWinnerBadge = numberOfWinners > 0,
                                winnerBadgeLabel = if (numberOfWinners > 1) numberOfWinners.toString() else null,
                                winnerCount = numberOfWinners,
                                showKingBadge = result.data.isResultFinal,
                                featureRowItems = buildFeatureRowItems(result.data, showQuiz = !isAnswerDeadlinePassed),
                                finalUserResultViewState = result.data.userEpisodeResult?.finalUserResult?.let {
                                    FinalUserResultViewState(
                                        baseScore = it.baseScore,
                                        molBonusVoteCount = it.molBonusVoteCount,
                                        molBonusVoteScore = it.molBonusVoteScore,
                                        molBonusCorrectAnswerCount = it.molBonusCorrectAnswerCount,
                                        molBonusCorrectAnswerScore = it.molBonusCorrectAnswerScore
                                    )
                                },
                                showGameCard = result.data.finalResult == null && !noGameScore,
                                voteStatsViewState = result.data.voteStats?.let { voteStats ->
                                    VoteStatsViewState(
                                        candidateStats = voteStats.candidateStats.map { candidate ->
                                            CandidateStatViewState(
                                                candidateId = candidate.candidateId,
                                                name = candidate.name,
                                                percentage = candidate.percentage,
                                                isRemaining = candidate.inGame
                                            )
                                        }.toImmutableList()
                                    )
                                },
                                episodeGameState = episodeGameState
                            )
                        }

                        // A Success result without totalPoints still updates the screen, but it
                        // also shows an error snackbar.
                        if (episodeGameState.totalPoints == null) {
                            snackbarManager.showSnackbar(
                                SnackBarSpec(
                                    message = ViewStateString.Res(R.string.dashboard_load_error),
                                    isError = true,
                                )
                            )
                        }

                        // The previous countdown is cancelled first, so only the task for the
                        // newest dashboard keeps updating the state.
                        countDownJob?.cancel()
                        countDownJob = launchEverySecond(
                            dispatcher = Dispatchers.Default,
                            coroutineScope = viewModelScope,
                            task = CountDownUpdateTask(this)
                        )
                    }

                    is ActionResult.Error -> {
                        // An error leaves `dashboard` and the running countdown untouched and only
                        // sets a dialog, which onDialogConfirmed or onDialogDismissed clears.
                        Napier.e("Error fetching current episode", result.throwable)
                        mutableState.update {
                            it.copy(
                                dialog = result.toDialogData(defaults = ErrorDialogDefaults)
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // News
        getNewsFlowUseCase()
            .flowOn(Dispatchers.Default)
            .onEach { result ->
                mutableState.update {
                    // Each news item is mapped field by field into a NewsItemViewState, replacing
                    // the whole list on every emission.
                    it.copy(
                        newsItems = result.newsItems.map { news ->
                            NewsItemViewState(news.id, news.title, news.url, news.imageUrl)
                        }.toImmutableList()
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Last successfully received dashboard, and null until the first Success.
     */
    internal var dashboard: Dashboard? = null
    private var shareJob: Job? = null
    /**
     * Replaced on every Success, and cancelled either by the next Success or by
     * CountDownUpdateTask once both deadlines have passed.
     */
    internal var countDownJob: Job? = null

    fun onScreenResumed() {
        // The three refreshes run one after another in a single coroutine, each waiting for the
        // previous one to return.
        viewModelScope.launch {
            refreshPublicConfigUseCase()
            refreshNewsUseCase()
            refreshVoteStatsUseCase.refresh()
        }
    }

    fun shareFinalScore() {
        // Cancelling the earlier share job keeps repeated taps from running two share attempts at
        // once. The new job sets the loading flag again itself.
        shareJob?.cancel()
        shareJob = viewModelScope.launch {
            mutableState.update { it.copy(isShareEndScoreLoading = true) }

            // Suspends until getShareDataUseCase emits a non-null value, and the loading flag
            // stays set while it waits.
            val shareData = getShareDataUseCase().filterNotNull().first()
            when (val shareResult = createShareBitmapUseCase(shareData)) {
                is ActionResult.Error -> mutableState.update {
                    it.copy(
                        isShareEndScoreLoading = false,
                        dialog = DialogData(
                            title = ViewStateString.Res(R.string.endScore_share_dialog_error_title),
                            description = ViewStateString.Res(R.string.endScore_share_dialog_error_message),
                        ),
                    )
                }

                is ActionResult.Success -> mutableState.update {
                    it.copy(
                        isShareEndScoreLoading = false,
                        finalScoreShareUri = shareResult.data
                    )
                }
            }
        }
    }

    /**
     * The argument is ignored. Both full-screen badge flags are reset, whichever badge was shown.
     */
    fun clearState(any: Any) {
        mutableState.update {
            it.copy(
                showKingBadgeFullScreen = false,
                showWinnerBadgeFullScreen = false,
            )
        }
    }

    fun onScreenStarted() = analytics.track(PageEvent.Dashboard)

    fun onNavIconClicked() = appNavigationDrawerManager.openDrawer()

    fun onProfileClicked() = navigateToRoute("profile", false)

    fun onGameCardClicked() = navigateToRoute("game", false)

    /**
     * The `when` covers every FeatureRowItem case, each mapped to a fixed route string without
     * popping the back stack.
     */
    fun onFeatureRowItemClicked(item: FeatureRowItem) = when (item) {
        FeatureRowItem.Quiz -> navigateToRoute("quiz", false)
        FeatureRowItem.MolTalk -> navigateToRoute("molTalk", false)
        FeatureRowItem.GameExplanation -> navigateToRoute("explanation_detail_screen/GAME", false)
        FeatureRowItem.Pools -> navigateToRoute("pools", false)
        FeatureRowItem.Timeline -> navigateToRoute("timeline", false)
    }

    fun onShareFinalScoreClicked() = shareFinalScore()

    /**
     * At most one flag ends up true, and a BadgeId that is neither King nor Winner closes both.
     */
    fun onBadgeClicked(badgeId: BadgeId) = mutableState.update {
        it.copy(
            showKingBadgeFullScreen = badgeId == BadgeId.King,
            showWinnerBadgeFullScreen = badgeId == BadgeId.Winner,
        )
    }

    fun onFullScreenBadgeClosed(tag: Any) = clearState(tag)

    /**
     * Opens the candidate's bio with the vote percentage and whether the candidate is still in.
     */
    fun onCandidateVoteStatClicked(candidateId: String) {
        // Returns without navigating when there are no vote stats or no stat has this candidateId.
        // Otherwise the percentage and the isRemaining flag are embedded in the route.
        val stat = mutableState.value.voteStatsViewState?.candidateStats?.find { it.candidateId == candidateId } ?: return
        navigateToRoute("candidate_bio_screen/$candidateId/${stat.percentage}/${stat.isRemaining}", false)
    }

    /**
     * The tag is ignored. Confirming and dismissing both just clear the dialog.
     */
    fun onDialogConfirmed(tag: Any) = mutableState.update { it.copy(dialog = null) }

    fun onDialogDismissed(tag: Any) = mutableState.update { it.copy(dialog = null) }
}

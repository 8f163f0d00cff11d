/*
 * Drives the timeline start screen by merging several flows into one TimelineStartViewState held
 * in mutableState. The navigation arguments pick the source. With a userId it observes and fetches
 * a peer's timeline. Otherwise it observes the current user's timeline plus a points flow that
 * keeps userScore current. A separate fetch flow only reports errors: they become a NoTimeline
 * state while still loading, or a snackbar afterwards, while successful data arrives through the
 * observed timeline flows. The UI then toggles the help overlay and clears dialogs through the
 * public handlers.
 */
package nl.q42.widm.presentation.timeline.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.core.presentation.SnackbarManager
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.presentation.toSnackBarSpec
import nl.q42.widm.domain.model.UserScore
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.episodes.GetLastCalculatedEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.UserPointsFlowUseCase
import nl.q42.widm.domain.usecase.timeline.CurrentUserTimelineFlowUseCase
import nl.q42.widm.domain.usecase.timeline.FetchCurrentUserTimelineOnEpisodeChangeUseCase
import nl.q42.widm.domain.usecase.timeline.FetchPeerTimelineOnEpisodeChangesUseCase
import nl.q42.widm.domain.usecase.timeline.PeerTimelineFlowUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults
import nl.q42.widm.ui.errorSnackBarDefaults
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.resources.toRaw

/**
 * Navigation calls made on this ViewModel are delegated to navigator through RouteNavigator.
 */
class TimelineStartViewModel(
    private val navigator: RouteNavigator,
    val analytics: AnalyticsTracker,
    getLastCalculatedEpisodeFlowUseCase: GetLastCalculatedEpisodeFlowUseCase,
    private val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    private val fetchCurrentUserTimelineUseCase: FetchCurrentUserTimelineOnEpisodeChangeUseCase,
    private val fetchPeerTimelineUseCase: FetchPeerTimelineOnEpisodeChangesUseCase,
    currentUserTimelineFlowUseCase: CurrentUserTimelineFlowUseCase,
    peerTimelineFlowUseCase: PeerTimelineFlowUseCase,
    private val appNavigationDrawerManager: AppNavigationDrawerManager,
    private val snackbarManager: SnackbarManager,
    userPointsFlowUseCase: UserPointsFlowUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    RouteNavigator by navigator {

    /**
     * Starts as Loading with no dialog or score, and every later state is produced by the
     * collectors launched in init or by the UI handlers below. Each writer goes through update or
     * getAndUpdate, which apply their change to the current value atomically.
     */
    private val mutableState =
        MutableStateFlow<TimelineStartViewState>(TimelineStartViewState.Loading(null, null))
    val state: Flow<TimelineStartViewState> = mutableState

    /**
     * Each argument is read from saved state by key. userRank is taken with a safe cast, so a
     * missing or non-Int value becomes null rather than throwing.
     */
    private val navArgs = TimelineStartNavArgs(
        DestinationsStringNavType.get(savedStateHandle, "userId"),
        DestinationsStringNavType.get(savedStateHandle, "poolId"),
        DestinationsStringNavType.get(savedStateHandle, "userDisplayName"),
        DestinationsStringNavType.get(savedStateHandle, "userAvatarUrl"),
        savedStateHandle.get<Any>("userRank") as? Int
    )
    /**
     * Fixed at construction, this flag chooses between peer mode and current-user mode for the
     * lifetime of the ViewModel.
     */
    val hasUserId = navArgs.userId != null

    init {
        // A null last calculated episode replaces whatever state is current with NoTimeline and
        // the empty-timeline message, carrying dialog and score over. A non-null episode changes
        // nothing here.
        getLastCalculatedEpisodeFlowUseCase().onEach { episodeId ->
            if (episodeId == null) {
                mutableState.getAndUpdate {
                    TimelineStartViewState.NoTimeline(
                        dialog = it.dialog,
                        userScore = it.userScore,
                        message = ViewStateString.Res(R.string.timeline_empty)
                    )
                }
            }
        }.launchIn(viewModelScope)

        if (hasUserId) {
            // The !! holds because hasUserId already checked that userId is not null. Emissions
            // without a timeline are skipped, leaving the state as it was.
            peerTimelineFlowUseCase(navArgs.userId!!).onEach {
                Napier.d { "Received timeline: $it" }
                // Builds the peer view from the nav args. Avatar and title come from navigation,
                // falling back to the default title when no display name was passed. The help
                // button is hidden, the score is taken from the timeline itself, and dialog is
                // left at its default of null.
                it.timeline?.let { timeline ->
                    mutableState.update { state ->
                        TimelineStartViewState.HasTimeline(
                            avatarUrl = navArgs.userAvatarUrl,
                            screenTitle = navArgs.userDisplayName?.toRaw
                                ?: ViewStateString.Res(R.string.timeline_screenTitle),
                            extraUserStatsViewState = TimelineStartViewState.HasTimeline.ExtraUserStatsViewState(
                                molBonus = timeline.molBonus,
                                ranking = navArgs.userRank
                            ),
                            timeline = timeline,
                            candidateNames = it.candidateNames,
                            showHelpButton = false,
                            showHelpOverlay = state.showHelpOverlay,
                            userScore = timeline.score?.let { score -> UserScore(score.toInt()) }
                        )
                    }
                }
            }.launchIn(viewModelScope)
        } else {
            // In current-user mode the avatar comes from the emitted profile and the help button
            // is shown. Dialog and showHelpOverlay are carried over from the previous state.
            currentUserTimelineFlowUseCase().onEach {
                Napier.d { "Received timeline: $it" }
                it.timeline?.let { timeline ->
                    mutableState.update { state ->
                        TimelineStartViewState.HasTimeline(
                            avatarUrl = it.profile.avatarUrl,
                            screenTitle = ViewStateString.Res(R.string.timeline_screenTitle),
                            extraUserStatsViewState = TimelineStartViewState.HasTimeline.ExtraUserStatsViewState(
                                molBonus = timeline.molBonus, ranking = navArgs.userRank
                            ),
                            timeline = timeline,
                            candidateNames = it.candidateNames,
                            showHelpButton = true,
                            showHelpOverlay = state.showHelpOverlay,
                            dialog = state.dialog,
                            userScore = if (hasUserId) {
                                timeline.score?.let { score -> UserScore(score.toInt()) }
                            } else {
                                // In this branch hasUserId is false, so the score previously
                                // written by the points flow is kept rather than read from the
                                // timeline.
                                state.userScore
                            }
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }

        viewModelScope.launch {
            // poolId, not userId, picks the fetch. No pool fetches the current user's timeline,
            // and a pool with a user fetches that peer's timeline. A pool without a user yields a
            // single Error, so the failure path below still runs.
            val timelineUseCase = when (navArgs.poolId) {
                null -> fetchCurrentUserTimelineUseCase()
                else -> {
                    when (val userId = navArgs.userId) {
                        null -> flowOf(
                            ActionResult.Error.Other(
                                exception = IllegalStateException("Tried to fetch timeline for pool without user id")
                            )
                        )

                        else -> fetchPeerTimelineUseCase(userId, navArgs.poolId)
                    }
                }
            }
            // launchIn starts a separate coroutine on viewModelScope, so collection is not bound
            // to the enclosing launch, which finishes right after this call.
            timelineUseCase.onEach {
                when (it) {
                    // Pass on via flows when success
                    is ActionResult.Success -> {}
                    // A null emission is ignored just like a success.
                    null -> {}
                    is ActionResult.Error -> {
                        // Where an error lands depends on the current state. While still Loading,
                        // the screen switches to NoTimeline with the error dialog's description as
                        // its message, or EMPTY if no dialog data is produced. Once a timeline or
                        // empty state is shown, the error becomes a snackbar instead, but only if
                        // it maps to one.
                        when (mutableState.value) {
                            is TimelineStartViewState.Loading -> {
                                mutableState.getAndUpdate { state ->
                                    TimelineStartViewState.NoTimeline(
                                        dialog = state.dialog,
                                        userScore = state.userScore,
                                        message = it.toDialogData(ErrorDialogDefaults)?.description
                                            ?: ViewStateString.EMPTY
                                    )
                                }
                            }

                            else -> {
                                it.toSnackBarSpec(errorSnackBarDefaults)?.let { snackbarSpec ->
                                    snackbarManager.showSnackbar(snackbarSpec)
                                }
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }

        if (!hasUserId) {
            // Only the current user's points are tracked, since in peer mode the score comes from
            // the peer timeline. Errors from this flow are ignored, so the last known score stays.
            userPointsFlowUseCase().onEach {
                when (it) {
                    is ActionResult.Success -> {
                        if (!hasUserId) {
                            // The score is applied to whichever state is current, so it survives
                            // later transitions that copy userScore forward. Loading is rebuilt
                            // with its existing dialog.
                            mutableState.update { state ->
                                when (state) {
                                    is TimelineStartViewState.Loading -> {
                                        TimelineStartViewState.Loading(
                                            dialog = state.dialog,
                                            userScore = UserScore(it.data.value)
                                        )
                                    }

                                    is TimelineStartViewState.HasTimeline -> {
                                        state.copy(userScore = UserScore(it.data.value))
                                    }

                                    is TimelineStartViewState.NoTimeline -> {
                                        state.copy(userScore = UserScore(it.data.value))
                                    }
                                }
                            }
                        }
                    }

                    is ActionResult.Error -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Refreshes the public config in a coroutine each time the screen resumes. The result of the
     * use case is not used here.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            refreshPublicConfigUseCase()
        }
    }

    /**
     * Removes the dialog from any of the three states while keeping every other field.
     */
    fun clearDialog() {
        mutableState.update {
            when (it) {
                is TimelineStartViewState.HasTimeline -> {
                    it.copy(dialog = null)
                }

                is TimelineStartViewState.Loading -> {
                    TimelineStartViewState.Loading(
                        dialog = null, userScore = it.userScore
                    )
                }

                is TimelineStartViewState.NoTimeline -> {
                    it.copy(dialog = null)
                }
            }
        }
    }

    /**
     * Despite the name, this only sets showHelpOverlay, and only on HasTimeline. In Loading or
     * NoTimeline the call has no effect, so the overlay cannot open before a timeline arrives.
     */
    fun setRefreshing(show: Boolean) {
        mutableState.update {
            if (it is TimelineStartViewState.HasTimeline) {
                it.copy(showHelpOverlay = show)
            } else {
                it
            }
        }
    }

    fun onOpenMenuClicked() = appNavigationDrawerManager.openDrawer()

    /**
     * The help button opens the overlay through setRefreshing, and dismissing the overlay closes
     * it again.
     */
    fun onHelpButtonClicked() = setRefreshing(true)

    fun onHelpOverlayDismissed(result: Unit) = setRefreshing(false)

    /**
     * Confirming and dismissing a dialog both just clear it, and the tag is not used.
     */
    fun onDialogConfirmed(tag: Any) = clearDialog()

    fun onDialogDismissed(tag: Any) = clearDialog()
}

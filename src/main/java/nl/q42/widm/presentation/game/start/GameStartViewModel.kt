/*
 * Keeps the game start screen's state as one GameStartModel in stateFlow and exposes a view-state
 * flow built from it. At construction it subscribes to the current episode, the first stored
 * "explanation shown" value and the public config, and each emission is handled by a separate
 * action or handler class. User events change the model synchronously through stateFlow.update and
 * then launch viewModelScope coroutines to store votes, store the selection or submit.
 * buildStartModel turns episode data into the model, choosing a Voting or NotVoting stage from the
 * episode stage and the seconds left before the vote deadline.
 */
package nl.q42.widm.presentation.game.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import java.time.Instant
import kotlin.math.max
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.avro.demol.R
import nl.q42.widm.analytics.AnalyticsTracker
import nl.q42.widm.analytics.model.ClickEvent
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.presentation.DialogData
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerManager
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.core.utils.TimeUtils
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeStage
import nl.q42.widm.domain.model.EpisodeWithCandidates
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.RefreshPublicConfigUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetIsGameVideoShownUseCase
import nl.q42.widm.domain.usecase.episodes.CurrentEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeLastSelectedCandidateUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeTunnelVisionMessageShownUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeVotesUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.sound.SoundPlayer

/**
 * Navigation calls such as navigateToRoute come from the RouteNavigator delegation to navigator.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class GameStartViewModel(
    internal val navigator: RouteNavigator,
    val analytics: AnalyticsTracker,
    private val appNavigationDrawerManager: AppNavigationDrawerManager,
    internal val refreshPublicConfigUseCase: RefreshPublicConfigUseCase,
    publicConfigFlowUseCase: PublicConfigFlowUseCase,
    isGameExplanationShownUseCase: IsGameExplanationShownUseCase,
    internal val setGameExplanationShownUseCase: SetGameExplanationShownUseCase,
    private val isGameVideoShownUseCase: IsGameVideoShownUseCase,
    private val setIsGameVideoShownUseCase: SetIsGameVideoShownUseCase,
    internal val setEpisodeTunnelVisionMessageShownUseCase: SetEpisodeTunnelVisionMessageShownUseCase,
    currentEpisodeFlowUseCase: CurrentEpisodeFlowUseCase,
    internal val setEpisodeVotesUseCase: SetEpisodeVotesUseCase,
    internal val setEpisodeLastSelectedCandidateUseCase: SetEpisodeLastSelectedCandidateUseCase,
    internal val soundPlayer: SoundPlayer,
) : ViewModel(),
    RouteNavigator by navigator {
    /**
     * No code here assigns it, and reading it before something does throws
     * UninitializedPropertyAccessException.
     */
    lateinit var episodeCode: String

    /**
     * Starts null; onVoteSubmitClicked compares it with the model's episodeId when deciding
     * whether to show the tunnel vision message.
     */
    var episodeId: EpisodeId? = null

    /**
     * The candidate last applied from the episode data; SubscribeToCurrentEpisodeAction compares
     * against it before it moves the selection.
     */
    var selectedCandidateId: String? = null

    /**
     * This is the single source of truth for the screen, and every event handler below mutates it
     * through update.
     */
    val stateFlow = MutableStateFlow(GameStartModel.EMPTY)

    val viewStateFlow: Flow<GameStartViewState> = GameStartStateFlow(stateFlow)

    /**
     * init runs after the property initializers above it, so stateFlow and viewStateFlow exist
     * before any subscription can emit.
     */
    init {
        subscribeToCurrentEpisode(currentEpisodeFlowUseCase)
        subscribeToGameExplanationShown(isGameExplanationShownUseCase)
        subscribeToPublicConfig(publicConfigFlowUseCase)
    }

    /**
     * Every result from the episode flow becomes its own inner flow, with
     * SubscribeToCurrentEpisodeAction running as that flow's body.
     */
    private fun subscribeToCurrentEpisode(currentEpisodeFlowUseCase: CurrentEpisodeFlowUseCase) {
        currentEpisodeFlowUseCase()
            .flatMapLatest { result ->
                flow {
                    // flatMapLatest cancels the countdown for the previous episode when a new one
                    // arrives.
                    SubscribeToCurrentEpisodeAction(this@GameStartViewModel)(this, result)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Because of take(1), only the first stored value reaches GameExplanationShownHandler, and
     * later changes to the setting are ignored for the life of this view model.
     */
    private fun subscribeToGameExplanationShown(isGameExplanationShownUseCase: IsGameExplanationShownUseCase) {
        isGameExplanationShownUseCase.appSettingsRepository
            .getIsGameExplanationShown()
            .flowOn(Dispatchers.Default)
            .take(1)
            .onEach(GameExplanationShownHandler(this)::invoke)
            .launchIn(viewModelScope)
    }

    /**
     * Unlike the explanation setting, every public config emission is handled, not just the first.
     */
    private fun subscribeToPublicConfig(publicConfigFlowUseCase: PublicConfigFlowUseCase) {
        publicConfigFlowUseCase.observePublicConfig()
            .onEach(GameStartPublicConfigHandler(this)::invoke)
            .launchIn(viewModelScope)
    }

    /**
     * The flag is written before the video is shown, so the video is shown only while the stored
     * flag is still unset; showing it also clears any full-screen message so the two don't
     * overlap.
     */
    internal suspend fun showExplanationVideoIfNeeded() {
        if (isGameVideoShownUseCase()) return
        setIsGameVideoShownUseCase()
        stateFlow.update { model ->
            model.copy(
                fullScreenMessage = null,
                showFullScreenHelpVideo = true,
            )
        }
    }

    internal fun buildStartModel(
        model: GameStartModel,
        episode: EpisodeWithCandidates?,
    ): GameStartModel {
        val state = episode?.episodeGameState
        val candidates = episode?.candidates
        val totalPoints = state?.totalPoints

        // If the episode, its state, its candidates or totalPoints is missing, only loading and
        // the general error are set, and the rest of the model is kept.
        if (totalPoints == null || candidates == null || state == null) {
            return model.copy(isLoading = false, fullscreenError = ViewStateString.Res(R.string.game_error_general))
        }

        val now = Instant.now()
        val secondsLeft = TimeUtils.secondsUntil(state.voteDeadline, now)

        // The stage is read from the live stateFlow, not from model, so an ongoing Voting stage
        // keeps its points, candidate maximum and isSubmitting, and only voteRemainingSeconds
        // changes.
        val currentStage = stateFlow.value
        val nextStage =
            when (state.stage) {
                EpisodeStage.VOTING_LOCKED -> {
                    // The reset is launched, not awaited, so this method returns the new model
                    // before local votes are restored.
                    resetVotesToSubmittedVotes(currentStage)
                    GameStage.NotVoting(
                        message = model.deadlineElapsedMessage(),
                    )
                }
                EpisodeStage.VOTING_ALLOWED -> {
                    // A deadline at or past now closes voting even though the episode still allows
                    // it. For example, secondsLeft of 0 or -5 gives NotVoting.
                    if (secondsLeft <= 0) {
                        resetVotesToSubmittedVotes(currentStage)
                        GameStage.NotVoting(
                            message = model.deadlineElapsedMessage(),
                        )
                    } else {
                        // A fresh Voting stage starts with selectedCandidateMaxPoints 0, so
                        // onPointsChanged accepts only 0 until selectCandidate sets a real
                        // maximum.
                        currentStage
                            .votingStage
                            ?.copy(
                                voteRemainingSeconds = secondsLeft,
                            )
                            ?: GameStage.Voting(
                                points = totalPoints,
                                selectedCandidateMaxPoints = 0,
                                voteRemainingSeconds = secondsLeft,
                                isSubmitting = false,
                            )
                    }
                }
                else -> {
                    // Only the third stage is reported as not implemented, the last one just closes voting
                    if (state.stage.ordinal == 2) {
                        debugFatal("Episode stage for $state not implemented")
                    }
                    GameStage.NotVoting(
                        message = model.deadlineElapsedMessage(),
                    )
                }
            }

        // Episode fields are overwritten from the state, while selectedCandidateId,
        // selectedViewIndex, dialog and fullScreenMessage carry over from model.
        return model.copy(
            episodeId = EpisodeId(state.episodeId),
            candidateNames = candidates,
            remainingCandidateIds = state.remainingCandidateIds,
            totalPoints = totalPoints,
            localVotes = state.localVotes,
            submittedVotes = state.submittedVotes,
            gameStage = nextStage,
            tunnelVisionMessageShown = state.tunnelVisionMessageShown,
            isLoading = false,
            fullscreenError = null,
        )
    }

    private fun resetVotesToSubmittedVotes(model: GameStartModel) {
        viewModelScope.launch(block = { ResetVotesToSubmittedVotes(this@GameStartViewModel, model)() })
    }

    /**
     * Delegates to the top-level GameStage extension, so voting updates do nothing when the stage
     * is NotVoting.
     */
    private fun GameStartModel.applyToVotingStage(applyVotingStage: GameStage.Voting.() -> GameStage): GameStage =
        gameStage.applyToVotingStage(applyVotingStage)


    /**
     * Reads submittedVotes of the model passed in: with none it says no votes were placed,
     * otherwise it says later changes were not submitted.
     */
    private fun GameStartModel.deadlineElapsedMessage(): ViewStateString =
        if (submittedVotes.isEmpty()) {
            ViewStateString.Res(R.string.game_votingClosed_deadlineElapsed_noVotes)
        } else {
            ViewStateString.Res(
                R.string.game_votingClosed_deadlineElapsed_changesNotSubmitted,
            )
        }

    /**
     * The dialog is cleared before anything else, whatever the tag, and the model is read again
     * after that update.
     */
    fun onDialogConfirmed(tag: Any) {
        stateFlow.update { model -> model.copy(dialog = null) }
        val model = stateFlow.value

        if (tag == POINTS_INPUT_DIALOG_TAG) {
            try {
                // Non-digits are dropped before parsing. For example, "12a3" becomes 123. "abc"
                // leaves an empty string and throws, and so does a digit string beyond Int range
                // such as "99999999999".
                val newPoints = model.pointsInputFieldValue.filter { char -> char.isDigit() }.toInt()

                onPointsChanged(newPoints)
            } catch (error: Throwable) {
                // An empty field counts as 0 points, while any other unparsable text is only
                // logged and leaves the votes unchanged.
                if (model.pointsInputFieldValue.isEmpty()) {
                    onPointsChanged(0)
                } else {
                    Napier.d(error, message = InvalidNumberMessage(model))
                }
            }
        }
    }

    /**
     * Tags are compared by equality against the string constants in the companion object.
     */
    fun onFullscreenMessageDismissed(tag: Any) {
        when (tag) {
            TUNNEL_VISION_MESSAGE_TAG -> {
                // Submitting again here does not show the message twice, because showing it
                // already set tunnelVisionMessageShown in the model.
                onVoteSubmitClicked()
                stateFlow.update { model ->
                    model.copy(
                        fullScreenMessage = null,
                    )
                }
            }

            GAME_EXPLANATION_MESSAGE_TAG -> {
                viewModelScope.launch(block = { FullscreenMessageDismissed(this@GameStartViewModel)() })
            }

            else -> {
                stateFlow.update { model ->
                    model.copy(
                        fullScreenMessage = null,
                    )
                }
            }
        }
    }

    /**
     * The secondary button: cancel on the tunnel vision message, "more" on the game explanation,
     * which opens the help video.
     */
    fun onFullScreenMessageSecondaryButtonClicked(tag: Any) {
        stateFlow.update { model -> model.copy(fullScreenMessage = null) }
        if (tag == GAME_EXPLANATION_MESSAGE_TAG) {
            stateFlow.update { model -> model.copy(showFullScreenHelpVideo = true) }
        }
    }

    fun onDialogDismissed(tag: Any) {
        stateFlow.update { model -> model.copy(dialog = null) }
    }

    /**
     * Outside a Voting stage the call does nothing, and with no selected candidate the vote list
     * is not touched.
     */
    fun onPointsChanged(newPoints: Int) {
        val model = stateFlow.value

        val currentVotingStage = model.votingStage ?: return
        val maxAllowedPoints = currentVotingStage.selectedCandidateMaxPoints

        // Valid points range: 0 .. maxPoints inclusive
        if (newPoints !in 0..maxAllowedPoints) {
            debugFatal(
                "Invalid newPoints value: $newPoints should be in 0..$maxAllowedPoints ",
            )
            return
        }

        val selectedCandidateId = model.selectedCandidateId ?: return
        Napier.d(message = PointsChangedMessage(selectedCandidateId, newPoints))

        val votes = model.localVotes
        val voteIndex = votes.indexOfFirst { vote -> vote.candidateId == selectedCandidateId }
        // The list order is kept. For example, with [A:10, B:5] and B selected, 8 gives [A:10,
        // B:8], 0 gives [A:10], and selecting a new candidate C with 4 appends C:4.
        val updatedVotes: List<Vote> =
            when {
                newPoints <= 0 -> votes.filterNot { vote -> vote.candidateId == selectedCandidateId }
                voteIndex == -1 -> votes + Vote(selectedCandidateId, newPoints)
                else -> {
                    votes.mapIndexed { index, vote ->
                        if (index == voteIndex) {
                            Vote(vote.candidateId, newPoints)
                        } else {
                            vote
                        }
                    }
                }
            }

        stateFlow.update { model ->
            model.copy(
                localVotes = updatedVotes,
                gameStage = model.applyToVotingStage(PointsChangedVotingUpdate(newPoints)),
            )
        }

        // Storing runs in a launched coroutine, so the new points are visible in stateFlow before
        // they are persisted.
        storeVotes()
    }

    private fun storeVotes() {
        viewModelScope.launch(block = { StoreVotesAction(this@GameStartViewModel)() })
    }

    fun onScreenResumed() {
        viewModelScope.launch(block = { ScreenResumedRefresh(this@GameStartViewModel)() })
    }

    /**
     * The checks run in order: unspent points open a dialog, then the tunnel vision message, then
     * a closed stage stops the call, and only then are the votes submitted.
     */
    fun onVoteSubmitClicked() {
        analytics.track(ClickEvent.VerdenkSpel.Inzetten)
        val currentModel = stateFlow.value

        // Any nonzero remainder, positive or negative, blocks submitting and shows the dialog with
        // the formatted remainder.
        if (currentModel.remainingPoints != 0) {
            stateFlow.update { model ->
                val description =
                    ViewStateString.Res(
                        R.string.game_pointsRemainingDialog_description,
                        listOf(model.remainingPoints.formatNumber()),
                    )

                model.copy(
                    dialog =
                        DialogData(
                            title = ViewStateString.Res(R.string.game_pointsRemainingDialog_title),
                            description = description,
                        ),
                )
            }
            return
        }

        // This is true only when the message is not yet marked shown, exactly one local vote
        // exists, and this view model's episodeId field differs from the model's.
        val isTunnelVisionAndNotSet =
            !currentModel.tunnelVisionMessageShown && currentModel.localVotes.size == 1 &&
                this@GameStartViewModel.episodeId != currentModel.episodeId
        if (isTunnelVisionAndNotSet) {
            stateFlow.update { model ->
                model.copy(
                    tunnelVisionMessageShown = true,
                    fullScreenMessage = GameStartViewState.tunnelVisionMessage,
                )
            }
            viewModelScope.launch(block = { VoteSubmitTunnelVisionShown(this@GameStartViewModel)() })
            return
        }

        // This reads the current stateFlow value, so voting that closed after the click was
        // captured still stops the submit.
        if (stateFlow.value.gameStage !is GameStage.Voting) {
            Napier.d(message = VotingClosedMessage)
            return
        }

        // isSubmitting stays true while the votes are sent. invokeOnCompletion clears it whether
        // the send succeeds, fails or is cancelled.
        stateFlow.update { model ->
            model.copy(
                gameStage = model.applyToVotingStage(SubmittingVotingUpdate),
            )
        }

        // This sends the votes captured at click time, not any later state.
        val job = viewModelScope.launch(block = { SubmitVotes(this@GameStartViewModel, currentModel)() })
        // A normal completion passes null, which is replaced by a CancellationException, so
        // SubmitVotesError receives a Throwable on every path.
        job.invokeOnCompletion { SubmitVotesError(this)(it ?: CancellationException()) }
    }

    /**
     * The target index comes from scrolledIndex with the Nearest direction, using the candidate's
     * position in remainingCandidateIds, the current view index and the candidate count.
     */
    fun scrollToCandidate(candidateId: String) {
        val model = stateFlow.value
        val candidates = model.remainingCandidateIds

        val candidateIndex = candidateId.indexOfCandidate(candidates)

        val newIndex =
            ViewIndex(
                scrolledIndex(
                    selectedIndex = candidateIndex,
                    currentIndex = model.selectedViewIndex.value,
                    candidateCount = candidates.size,
                    direction = ScrollDirection.Nearest,
                ),
            )
        stateFlow.update { model ->
            model.copy(
                selectedViewIndex = newIndex,
            )
        }
    }

    fun selectCandidate(
        candidateIndex: ViewIndex,
        candidateId: String,
    ) {
        stateFlow.update { model ->
            val candidatesExceptCurrent = model.localVotes.filterNot { it.candidateId == candidateId }
            // The maximum is the total minus every other candidate's points. For example, with
            // total 100 and A:30, B:50, selecting A gives 100 − 50 = 50.
            val otherVotesPoints = candidatesExceptCurrent.sumOf { it.points }
            var candidateMaxPoints = model.totalPoints - otherVotesPoints
            // Other votes can exceed the total, for example 120 against 100 gives -20; this is
            // logged and the maximum is clamped to 0.
            if (candidateMaxPoints < 0) {
                Napier.d(IllegalStateException("candidateMaxPoints < 0"), message = SumOtherCandidatePointsMessage(model, otherVotesPoints))
                candidateMaxPoints = 0
            }
            // A candidate with no vote starts at 0, and max keeps a negative stored value from
            // going below 0.
            val selectedCandidatePoints =
                max(0, model.localVotes.find { it.candidateId == candidateId }?.points ?: 0)
            model.copy(
                gameStage =
                    model.applyToVotingStage(
                        CandidateMaxPointsVotingUpdate(Ref.IntRef().apply { element = candidateMaxPoints }, selectedCandidatePoints),
                    ),
                selectedViewIndex = candidateIndex,
            )
        }
        // Like storeVotes, this is fire-and-forget, so the selection in stateFlow changes before
        // it is persisted.
        storeSelectedCandidate()
    }

    private fun storeSelectedCandidate() {
        viewModelScope.launch(block = { StoreSelectedCandidateAction(this@GameStartViewModel)() })
    }

    fun showGameExplanation() {
        analytics.track(PageEvent.Verdenkspel.SpelUitleg)
        stateFlow.update { model ->
            model.copy(
                fullScreenMessage = GameStartViewState.gameExplanationMessage,
            )
        }
        // The message is shown synchronously, and ShowGameExplanationAction then runs in the
        // background.
        viewModelScope.launch(block = { ShowGameExplanationAction(this@GameStartViewModel)() })
    }

    fun clearErrorState() {
        // Only hides the full-screen help video; fullscreenError and any other message stay as
        // they are.
        stateFlow.update { model -> model.copy(showFullScreenHelpVideo = false) }
    }

    /**
     * Builds the model again about once a second while voting is open (the countdown).
     */
    fun episodeCountdownFlow(episode: EpisodeWithCandidates?): Flow<Unit> =
        flow { EpisodeCountdownFlow(episode, this@GameStartViewModel)() }

    fun onVideoEnded() = clearErrorState()

    fun onVideoBackClicked() {
        clearErrorState()
        // The view model's own route navigator leaves for "dashboard" after the video is hidden.
        navigateToRoute("dashboard", true)
    }

    fun onNavIconClicked() = appNavigationDrawerManager.openDrawer()

    fun onTopBarActionClicked() = showGameExplanation()

    fun onScreenStarted() = analytics.track(PageEvent.Verdenkspel.VerdenkspelPage)

    fun onScreenPaused() = Unit

    /**
     * These tags tie dialogs and full-screen messages to their handlers, and callers must pass
     * back the same string to reach the right branch.
     */
    companion object {
        const val POINTS_INPUT_DIALOG_TAG = "POINTS_INPUT_DIALOG_TAG"
        const val TUNNEL_VISION_MESSAGE_TAG = "TUNNEL_VISION_MESSAGE_TAG"
        const val GAME_EXPLANATION_MESSAGE_TAG = "GAME_EXPLANATION_MESSAGE_TAG"
    }
}

/**
 * The lambda runs only on a Voting stage; any other stage is returned as it is, which keeps vote
 * edits from changing a closed stage.
 */
internal fun GameStage.applyToVotingStage(applyVotingStage: GameStage.Voting.() -> GameStage): GameStage =
    (this as? GameStage.Voting)?.applyVotingStage() ?: this

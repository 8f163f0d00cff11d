/*
 * Backs a screen where the user picks candidates and a fixed total of points is split as evenly as
 * possible among them, then saved as the episode's votes. All screen data lives in one
 * MutableStateFlow. The init block fills it from the current episode, shows the explanation dialog
 * once if it was never shown, and leaves for the dashboard whenever a final result exists.
 * Candidate clicks rebuild the selection order and every candidate's points. Submitting saves the
 * last selected candidate and then the votes before navigating up.
 */
package nl.q42.widm.presentation.game.divideequally

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.usecase.GetFinalResultFlowUseCase
import nl.q42.widm.domain.usecase.appsettings.IsGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.appsettings.SetGameDivideEquallyExplanationShownUseCase
import nl.q42.widm.domain.usecase.episodes.CurrentEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeLastSelectedCandidateUseCase
import nl.q42.widm.domain.usecase.episodes.SetEpisodeVotesUseCase
import nl.q42.widm.navigation.viewmodel.RouteNavigator
import nl.q42.widm.ui.composables.ErrorDialogDefaults

/**
 * Navigation calls such as navigateUp and navigateToRoute are delegated to the injected navigator.
 */
internal class GameDivideEquallyViewModel(
    private val navigator: RouteNavigator,
    currentEpisodeFlowUseCase: CurrentEpisodeFlowUseCase,
    isGameDivideEquallyExplanationShownUseCase: IsGameDivideEquallyExplanationShownUseCase,
    private val setExplanationShownUseCase: SetGameDivideEquallyExplanationShownUseCase,
    private val setEpisodeVotesUseCase: SetEpisodeVotesUseCase,
    private val setLastSelectedCandidateUseCase: SetEpisodeLastSelectedCandidateUseCase,
    getFinalResultFlowUseCase: GetFinalResultFlowUseCase,
) : ViewModel(), RouteNavigator by navigator {

    /**
     * Only this class writes the state; callers observe it through the read-only state flow.
     */
    private val viewState = MutableStateFlow(GameDivideEquallyViewState())
    val state: Flow<GameDivideEquallyViewState> = viewState

    init {
        currentEpisodeFlowUseCase
            .invoke()
            .onEach { result ->
                when (result) {
                    is ActionResult.Success -> {
                        val episodeWithCandidates = result.data
                        val episodeGameState = episodeWithCandidates.episodeGameState
                        viewState.update {
                            // The candidate list is rebuilt from remainingCandidateIds on every
                            // episode emission. Points are looked up by id in the previous state,
                            // so a re-emission keeps the current split, while candidates no longer
                            // remaining drop out.
                            val candidatesViewState =
                                episodeGameState.remainingCandidateIds.map { candidateId ->
                                    val candidateName =
                                        episodeWithCandidates.candidates[candidateId] ?: run {
                                            // A remaining id without a name in the candidates map
                                            // still gets a row, with an empty display name.
                                            debugFatal("Candidate $candidateId not found")
                                            ""
                                        }
                                    DivideEquallyCandidateViewState(
                                        candidateId = candidateId,
                                        displayName = candidateName,
                                        points = it.candidatesViewState.find { candidate ->
                                            candidate.candidateId == candidateId
                                        }?.points,
                                    )
                                }.toImmutableList()
                            // When totalPoints is null the state is returned unchanged, so the
                            // episode id and candidate list are not updated either. They change
                            // only when a total exists.
                            episodeGameState.totalPoints
                                ?.let { totalPoints ->
                                    EpisodeId(episodeGameState.episodeId) to totalPoints
                                }
                                ?.let { (episodeId, totalPoints) ->
                                    it.copy(
                                        episodeId = episodeId,
                                        totalPoints = totalPoints,
                                        candidatesViewState = candidatesViewState,
                                    )
                                }
                                ?: it
                        }
                    }
                    is ActionResult.Error -> {
                        // Only the dialog is set on error; the last good episode data stays in
                        // place.
                        viewState.update {
                            it.copy(dialog = result.toDialogData(ErrorDialogDefaults))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // take(1) reads the setting just once. When it is false, the flag is stored in a separate
        // coroutine and the explanation dialog is shown, so later changes to the setting have no
        // effect on this screen.
        isGameDivideEquallyExplanationShownUseCase.appSettingsRepository.observeGameDivideEquallyExplanationShown()
            .flowOn(Dispatchers.IO)
            .take(1)
            .onEach { isExplanationShown ->
                Napier.d { "Game divide equally explanation shown changed: $isExplanationShown" }
                if (!isExplanationShown) {
                    viewModelScope.launch { setExplanationShownUseCase() }
                    viewState.update { it.copy(dialog = GameDivideEquallyViewState.explanationDialog) }
                }
            }
            .launchIn(viewModelScope)

        // Each non-null final result emitted triggers navigation to the dashboard.
        getFinalResultFlowUseCase()
            .map { it != null }
            .onEach { if (it) navigateToRoute("dashboard", true) }
            .launchIn(viewModelScope)
    }

    fun onSubmitClicked() {
        val state = viewState.value
        // The checks run in order: an empty selection reopens the explanation dialog instead of
        // submitting, and a missing episode id shows the default error dialog.
        val newState = when {
            state.candidateSelectionOrder.isEmpty() -> state.copy(dialog = GameDivideEquallyViewState.explanationDialog)
            state.episodeId == null -> {
                debugFatal("Episode id is null while submitting for divide equally")
                state.copy(dialog = ErrorDialogDefaults.defaultDialogData)
            }
            else -> {
                viewModelScope.launch {
                    // Only selected candidates have points, so only they produce votes.
                    val votes = state.candidatesViewState.mapNotNull { candidate ->
                        candidate.points?.let { points ->
                            Vote(candidateId = candidate.candidateId, points = points)
                        }
                    }

                    // The first candidate in selection order, not the last clicked, is stored as
                    // the last selected candidate.
                    state.candidateSelectionOrder.firstOrNull()?.let { candidateId ->
                        setLastSelectedCandidateUseCase(
                            episodeId = state.episodeId.value,
                            candidateId = candidateId,
                            selectedCandidateUpdateSource = SelectedCandidateUpdateSource.Other,
                        )
                    }

                    setEpisodeVotesUseCase(state.episodeId.value, votes, false)

                    // Runs only after both suspending calls above have returned.
                    navigateUp()
                }
                // The state is left untouched while submitting
                return
            }
        }
        viewState.value = newState
    }

    /**
     * Adds the candidate to the selection, or takes it out, and divides the total points over the
     * selection: each gets an equal share, and the points left over go one each to the first
     * selected ones, so the shares add up to the total. Unselected candidates get no points.
     */
    fun onCandidateClicked(candidateId: String) {
        // Example with totalPoints 10: selecting a, b and c gives share 3 and leftOver 1, so a
        // gets 4 and b and c get 3 each. Clicking b again leaves a and c, each with 5.
        viewState.update { state ->
            val order = if (candidateId in state.candidateSelectionOrder) {
                state.candidateSelectionOrder - candidateId
            } else {
                state.candidateSelectionOrder + candidateId
            }
            // The empty check avoids dividing by zero when the last candidate is deselected.
            val share = if (order.isEmpty()) 0 else state.totalPoints / order.size
            val leftOver = if (order.isEmpty()) 0 else state.totalPoints % order.size
            state.copy(
                candidateSelectionOrder = order.toImmutableList(),
                candidatesViewState = state.candidatesViewState.map { candidate ->
                    val index = order.indexOf(candidate.candidateId)
                    // An index of -1 means the candidate is not selected and gets null points.
                    // Otherwise the candidates at the first leftOver positions each get one extra
                    // point.
                    candidate.copy(points = if (index == -1) null else share + if (index < leftOver) 1 else 0)
                }.toImmutableList(),
            )
        }
    }

    fun onCancelClicked() = navigateUp()

    /**
     * The tag is ignored, so any confirmed dialog is simply closed.
     */
    fun onDialogConfirmed(tag: Any) = viewState.update { it.copy(dialog = null) }

    /**
     * Dismissing clears the dialog the same way as confirming.
     */
    fun onDialogDismissed(tag: Any) = viewState.update { it.copy(dialog = null) }
}

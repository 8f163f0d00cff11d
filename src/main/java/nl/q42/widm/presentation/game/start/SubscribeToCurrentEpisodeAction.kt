package nl.q42.widm.presentation.game.start

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.core.presentation.toDialogData
import nl.q42.widm.domain.model.EpisodeWithCandidates
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.ui.composables.ErrorDialogDefaults

/**
 * Action for handling updates of the current episode. Emits the countdown updates of the episode.
 */
internal class SubscribeToCurrentEpisodeAction(
    private val viewModel: GameStartViewModel,
) {
    /**
     * Updates the model with the retrieved episode and emits countdown updates, or shows an error
     * dialog when retrieval failed.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        result: ActionResult<EpisodeWithCandidates>,
    ) {
        // The resulting flow is emitted into the collector: countdown updates on success, nothing
        // after an error.
        val flow: Flow<Unit> = when (result) {
            is ActionResult.Success -> {
                val data = result.data
                // The model is rebuilt first, because the candidate index below is looked up in
                // the updated remainingCandidateIds.
                viewModel.stateFlow.update { oldState ->
                    viewModel.buildStartModel(oldState, data)
                }
                val episodeGameState = data.episodeGameState
                // A backend selection is applied only when none is set locally, or when the change
                // came from a source other than Game. Game is what StoreSelectedCandidateAction
                // writes, so those echoes don't override the current choice.
                val lastSelectedCandidate = episodeGameState.lastSelectedCandidate
                // Only set the selected candidate if there is a change on the backend or
                // selectedCandidateId isn't set yet
                if (lastSelectedCandidate != null &&
                    (
                        viewModel.selectedCandidateId == null ||
                            episodeGameState.lastSelectedCandidateChangeSource != SelectedCandidateUpdateSource.Game
                        )
                ) {
                    Napier.v { "Setting selected candidate from incoming data: $lastSelectedCandidate" }
                    Napier.v { "New selected candidate from episode: $lastSelectedCandidate" }
                    viewModel.selectedCandidateId = lastSelectedCandidate
                    // Scrolls to the nearest position that shows the candidate, based on the
                    // current view index and candidate count.
                    viewModel.selectCandidate(
                        candidateIndex = ViewIndex(scrolledIndex(
                            selectedIndex = lastSelectedCandidate.indexOfCandidate(
                                viewModel.stateFlow.value.remainingCandidateIds,
                            ),
                            currentIndex = viewModel.stateFlow.value.selectedViewIndex.value,
                            candidateCount = viewModel.stateFlow.value.remainingCandidateIds.size,
                            direction = ScrollDirection.Nearest,
                        )),
                        candidateId = lastSelectedCandidate,
                    )
                }
                // Create new flow and emit it
                viewModel.episodeCountdownFlow(data)
            }
            is ActionResult.Error ->
                viewModel.stateFlow.update {
                    // Only the dialog changes on error; the rest of the model is kept.
                    it.copy(dialog = result.toDialogData(ErrorDialogDefaults))
                }
                    .let { emptyFlow<Unit>() } // Empty fallback flow
        }
        // emitAll suspends until the flow completes; the empty flow returns at once.
        collector.emitAll(flow)
    }
}

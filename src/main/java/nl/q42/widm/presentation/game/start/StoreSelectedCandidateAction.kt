package nl.q42.widm.presentation.game.start

import nl.q42.widm.domain.model.SelectedCandidateUpdateSource

/**
 * Stores the currently selected candidate for the current episode.
 */
internal class StoreSelectedCandidateAction(
    private val viewModel: GameStartViewModel,
) {
    /**
     * Stores the currently selected candidate, if any.
     */
    suspend operator fun invoke() {
        // Nothing is stored when no candidate is selected. The Game source marks this as a local
        // choice, so SubscribeToCurrentEpisodeAction won't reapply it over a selection already
        // set.
        val selectedCandidate = viewModel.stateFlow.value.selectedCandidateId
        if (selectedCandidate != null) {
            viewModel.setEpisodeLastSelectedCandidateUseCase.invoke(
                episodeId = viewModel.stateFlow.value.episodeId.value,
                candidateId = selectedCandidate,
                selectedCandidateUpdateSource = SelectedCandidateUpdateSource.Game,
            )
        }
    }
}

package nl.q42.widm.presentation.game.start

/**
 * Stores the local votes of the current episode without updating the server.
 */
internal class StoreVotesAction(
    private val viewModel: GameStartViewModel,
) {
    /**
     * Stores the local votes of the current episode.
     */
    suspend operator fun invoke() {
        // One state snapshot supplies both the episode and the votes; upload = false keeps
        // this a local save.
        viewModel.stateFlow.value.let { state ->
            viewModel.setEpisodeVotesUseCase.invoke(
                episodeId = state.episodeId.value,
                votes = state.localVotes,
                upload = false,
            )
        }
    }
}

/*
 * Marks the tunnel vision message as shown for the episode id read from the current state.
 */
package nl.q42.widm.presentation.game.start

class VoteSubmitTunnelVisionShown(
    private val viewModel: GameStartViewModel,
) {
    suspend operator fun invoke() {
        viewModel.setEpisodeTunnelVisionMessageShownUseCase(viewModel.stateFlow.value.episodeId.value)
    }
}

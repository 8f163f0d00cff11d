package nl.q42.widm.presentation.game.start

import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.PublicConfig

class GameStartPublicConfigHandler(private val viewModel: GameStartViewModel) {

    /**
     * The episode ID is set before any navigation, so it is updated even when the screen is left.
     */
    suspend operator fun invoke(config: PublicConfig) {
        // Update episode ID
        viewModel.episodeId = config.lastEpisodeId

        // Navigate to the dashboard when a final result is in the public config
        if (config.finalResult != null) {
            viewModel.navigator.navigateToRoute("dashboard", true)
        }
    }
}

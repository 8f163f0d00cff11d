/*
 * Rebuilds the start model from the given episode once per second for as long as the game stage
 * stays Voting, and returns at once when no episode is given.
 */
package nl.q42.widm.presentation.game.start

import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import nl.q42.widm.domain.model.EpisodeWithCandidates

class EpisodeCountdownFlow(
    private val episodeWithCandidates: EpisodeWithCandidates?,
    private val viewModel: GameStartViewModel
) {
    suspend operator fun invoke() {
        if (episodeWithCandidates == null) return

        while (true) {
            viewModel.stateFlow.update { model ->
                viewModel.buildStartModel(model, episodeWithCandidates)
            }

            // The stage is checked after each rebuild, so a rebuild that leaves Voting ends the
            // loop with no further delay.
            if (viewModel.stateFlow.value.gameStage is GameStage.Voting) {
                delay(1000L)
            } else {
                Napier.d("Not in Voting stage anymore, stopping countdown")
                break
            }
        }
    }
}

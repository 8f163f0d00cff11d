/*
 * Stores the model's submitted votes as the episode's votes, with upload set to false.
 */
package nl.q42.widm.presentation.game.start

class ResetVotesToSubmittedVotes(
    private val viewModel: GameStartViewModel,
    private val model: GameStartModel
) {
    suspend operator fun invoke() {
        viewModel.setEpisodeVotesUseCase(model.episodeId.value, model.submittedVotes, upload = false)
    }
}

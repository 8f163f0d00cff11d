/*
 * Error handler that ignores the throwable and clears isSubmitting on the Voting stage through
 * applyToVotingStage, leaving all other state as it was.
 */
package nl.q42.widm.presentation.game.start

import kotlinx.coroutines.flow.update

class SubmitVotesError(
    private val viewModel: GameStartViewModel
): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.stateFlow.update { model ->
            model.copy(
                gameStage = model.gameStage.applyToVotingStage(ClearSubmittingVotingUpdate)
            )
        }
    }
}

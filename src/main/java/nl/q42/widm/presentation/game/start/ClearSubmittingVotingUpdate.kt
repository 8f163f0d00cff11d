/*
 * Stateless transform that returns a copy of a Voting stage with isSubmitting set to false.
 */
package nl.q42.widm.presentation.game.start

object ClearSubmittingVotingUpdate : Function1<GameStage.Voting, GameStage.Voting> {
    override fun invoke(votingStage: GameStage.Voting): GameStage.Voting {
        return votingStage.copy(
            isSubmitting = false
        )
    }
}

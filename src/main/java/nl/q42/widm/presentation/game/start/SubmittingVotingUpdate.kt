/*
 * Stateless transform that returns a copy of a Voting stage with isSubmitting set to true.
 */
package nl.q42.widm.presentation.game.start

object SubmittingVotingUpdate : Function1<GameStage.Voting, GameStage.Voting> {
    override fun invoke(votingStage: GameStage.Voting): GameStage.Voting {
        return votingStage.copy(
            isSubmitting = true,
        )
    }
}

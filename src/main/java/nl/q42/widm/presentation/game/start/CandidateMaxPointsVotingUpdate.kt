/*
 * Builds a Voting stage transform that copies in the selected candidate's current points and its
 * maximum points, read from the shared int reference only when invoked.
 */
package nl.q42.widm.presentation.game.start

import kotlin.jvm.internal.Ref

class CandidateMaxPointsVotingUpdate(
    private val candidateMaxPoints: Ref.IntRef,
    private val selectedCandidateCurrentPoints: Int
): Function1<GameStage.Voting, GameStage.Voting> {
    override fun invoke(votingStage: GameStage.Voting): GameStage.Voting {
        return votingStage.copy(
            selectedCandidateMaxPoints = candidateMaxPoints.element,
            points = selectedCandidateCurrentPoints,
        )
    }
}

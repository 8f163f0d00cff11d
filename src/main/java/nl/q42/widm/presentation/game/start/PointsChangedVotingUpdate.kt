/*
 * Voting stage transform that replaces only the points field with the given value.
 */
package nl.q42.widm.presentation.game.start

class PointsChangedVotingUpdate(private val newPoints: Int): Function1<GameStage.Voting, GameStage.Voting> {
    override fun invoke(it: GameStage.Voting): GameStage.Voting {
        return it.copy(points = newPoints)
    }
}

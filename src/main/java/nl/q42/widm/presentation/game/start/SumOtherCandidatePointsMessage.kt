/*
 * Builds log text giving the model's total points and the sum of the other candidates' points,
 * whose difference has gone below zero.
 */
package nl.q42.widm.presentation.game.start

class SumOtherCandidatePointsMessage(
    private val model: GameStartModel,
    private val sumOtherCandidatePoints: Int,
): () -> String {
    override fun invoke(): String {
        return "model.totalPoints (${model.totalPoints}) - sumOtherCandidatePoints ($sumOtherCandidatePoints) is below zero. Did you do an episode fast forward?"
    }
}

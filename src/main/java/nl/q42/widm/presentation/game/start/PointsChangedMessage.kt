/*
 * Builds log text naming the candidate id and the points it changes to.
 */
package nl.q42.widm.presentation.game.start

class PointsChangedMessage(
    private val selectedCandidateId: String,
    private val newPoints: Int
): () -> String {
    override fun invoke(): String {
        return "Change points for candidateId=$selectedCandidateId to: $newPoints"
    }
}

/*
 * Builds log text with the newly selected candidate id, which may be null.
 */
package nl.q42.widm.presentation.game.start

class NewSelectedCandidateFromEpisodeMessage(
    private val selectedCandidateId: String?,
): () -> String {
    override fun invoke(): String {
        return "onNewSelectedCandidateFromEpisode $selectedCandidateId"
    }
}

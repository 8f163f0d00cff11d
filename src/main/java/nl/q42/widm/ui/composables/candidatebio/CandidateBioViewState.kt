/*
 * Immutable input for CandidateBio; isRemaining false renders the header image in grayscale.
 */
package nl.q42.widm.ui.composables.candidatebio

data class CandidateBioViewState(
    val candidateId: String,
    val fullName: String,
    val paragraphs: List<String>,
    val bioImage: String,
    val voteStatPercentage: Int,
    val isRemaining: Boolean,
)

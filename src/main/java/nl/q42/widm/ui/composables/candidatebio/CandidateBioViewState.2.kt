package nl.q42.widm.ui.composables.candidatebio

/**
 * Holds every value the candidate bio screen is drawn from.
 */
data class CandidateBioViewState(
  val candidateId: String,
  val fullName: String,
  val paragraphs: List<String>,
  val bioImage: String,
  val voteStatPercentage: Int,
  val isRemaining: Boolean,
)

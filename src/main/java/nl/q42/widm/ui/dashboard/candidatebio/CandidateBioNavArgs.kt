/*
 * Holds the arguments used to open a candidate bio screen.
 */
package nl.q42.widm.ui.dashboard.candidatebio

data class CandidateBioNavArgs(
    val candidateId: String,
    val voteStatPercentage: Int,
    val isRemaining: Boolean,
)

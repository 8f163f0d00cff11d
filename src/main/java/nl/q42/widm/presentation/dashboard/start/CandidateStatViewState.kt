/*
 * Holds one candidate's share of the votes for display, as a whole-number percentage, plus whether
 * they are still remaining.
 */
package nl.q42.widm.presentation.dashboard.start

data class CandidateStatViewState(
    val candidateId: String,
    val name: String,
    val percentage: Int,
    val isRemaining: Boolean,
)

/*
 * Pairs molCandidateId with molName; MainViewState holds one, or null.
 */
package nl.q42.widm

data class FinalResultOverlayViewState(
    val molCandidateId: String,
    val molName: String
)

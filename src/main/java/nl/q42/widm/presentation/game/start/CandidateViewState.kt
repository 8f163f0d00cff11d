/*
 * Holds one candidate's id, shown name and optional submitted points.
 */
package nl.q42.widm.presentation.game.start

data class CandidateViewState(
    val id: String,
    val displayName: String,
    val submittedPoints: Int?,
)

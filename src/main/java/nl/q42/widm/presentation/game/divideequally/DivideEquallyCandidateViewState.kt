/*
 * Display state for one candidate in the divide-equally game. Its name and points may be null.
 */
package nl.q42.widm.presentation.game.divideequally

data class DivideEquallyCandidateViewState(
    val candidateId: String,
    val displayName: String?,
    val points: Int?
)

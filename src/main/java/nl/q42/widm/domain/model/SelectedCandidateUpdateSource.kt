/*
 * Marks whether the last selected candidate changed from the game or from elsewhere.
 */
package nl.q42.widm.domain.model

sealed class SelectedCandidateUpdateSource {
    data object Game : SelectedCandidateUpdateSource()

    data object Other: SelectedCandidateUpdateSource()
}

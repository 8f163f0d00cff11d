/*
 * Candidate bio screen state, which starts out loading and holds no bio until one arrives.
 */
package nl.q42.widm.presentation.dashboard.candidatebio

import nl.q42.widm.ui.composables.candidatebio.CandidateBioViewState

data class CandidateBioScreenViewState(
    val isLoading: Boolean = true,
    val candidateBioViewState: CandidateBioViewState? = null,
)

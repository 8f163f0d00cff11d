/*
 * Wraps the per-candidate vote shares shown on the dashboard.
 */
package nl.q42.widm.presentation.dashboard.start

import kotlinx.collections.immutable.ImmutableList

data class VoteStatsViewState(
    val candidateStats: ImmutableList<CandidateStatViewState>,
)

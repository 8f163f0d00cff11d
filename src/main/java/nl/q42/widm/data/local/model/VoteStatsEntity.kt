/*
 * Serializable vote statistics for one episode, listed per candidate.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class VoteStatsEntity(
    val episodeId: Int,
    val candidateStats: List<CandidateStatEntity>,
)

/*
 * Maps VoteStats to VoteStatsEntity by copying the episode id and turning each candidate stat into
 * a CandidateStatEntity field for field, keeping the list order; an empty list stays empty.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.domain.v1.VoteStats
import nl.q42.widm.data.local.model.CandidateStatEntity
import nl.q42.widm.data.local.model.VoteStatsEntity

fun VoteStats.toVoteStatsEntity(): VoteStatsEntity = VoteStatsEntity(
    episodeId = this.episodeId,
    candidateStats = this.candidateStats.map { candidateStat ->
        CandidateStatEntity(
            candidateId = candidateStat.candidateId,
            percentage = candidateStat.percentage,
            name = candidateStat.name,
            inGame = candidateStat.inGame,
        )
    }
)

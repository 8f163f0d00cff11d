package nl.q42.widm.domain.model

/** Vote stats for a single episode and its candidates. **/
data class VoteStats(
    val episodeId: EpisodeId?,
    val candidateStats: List<CandidateStat>,
)

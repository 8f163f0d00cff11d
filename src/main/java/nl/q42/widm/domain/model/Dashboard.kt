/*
 * Gathers the episode, its candidates, the user's result, score limits, pools and vote stats for
 * display.
 */
package nl.q42.widm.domain.model

data class Dashboard(
    val episodeWithCandidates: EpisodeWithCandidates,
    val isMolTalkLive: Boolean,
    val questionAnswerDeadlineEpochSeconds: Long?,
    val userEpisodeResult: UserEpisodeResult?,
    val maxScore: Int?,
    val finalResult: FinalResult?,
    val pools: List<Pool>?,
    val voteStats: VoteStats?,
) {
    /**
     * True only when finalResult, maxScore and userEpisodeResult are all set and the score reaches
     * maxScore: with maxScore 40, a score of 40 gives true and 39 gives false.
     */
    val isResultFinal = finalResult != null
        && maxScore != null
        && userEpisodeResult != null
        && maxScore <= userEpisodeResult.score
}

/*
 * Combines six source flows into one stream of dashboard results, recomputing whenever any source
 * emits once all have emitted. Values arrive as an untyped array and are cast by position, so the
 * order built by DashboardDataFlowUseCase must match the indices read here. An error episode
 * result is passed through as is; otherwise vote stats are rebuilt for the current episode when
 * needed, sorted, and packed with config fields into a Dashboard.
 */
package nl.q42.widm.domain.usecase.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.CandidateStat
import nl.q42.widm.domain.model.CurrentQuestion
import nl.q42.widm.domain.model.Dashboard
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.EpisodeWithCandidates
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.model.PublicConfig
import nl.q42.widm.domain.model.UserEpisodeResult
import nl.q42.widm.domain.model.VoteStats

class DashboardCombinedFlow(
    private val flows: Array<Flow<*>>,
) : Flow<ActionResult<Dashboard>> {
    /**
     * The casts are unchecked, so a flow at the wrong index fails only at runtime, once values
     * arrive.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<ActionResult<Dashboard>>) {
        combine(*flows) {
            val actionResultEpisode = it[0] as ActionResult<EpisodeWithCandidates>
            val config = it[1] as PublicConfig
            // Indices 2 to 4 may be null; pools at index 5 is non-null because the caller maps a
            // null list to empty.
            val actionResultEpisodeResult = it[2] as UserEpisodeResult?
            val voteStats = it[3] as VoteStats?
            val currentQuestion = it[4] as CurrentQuestion?
            val pools = it[5] as List<Pool>
            when (actionResultEpisode) {
                is ActionResult.Success -> {
                    val episodeWithCandidates = actionResultEpisode.data
                    // A deadline is passed on only while there is an unanswered question, and the
                    // config value may itself be null.
                    val questionDeadline = when (currentQuestion) {
                        null -> null
                        else -> config.currentQuestion?.questionAnswerDeadlineEpochSeconds
                    }

                    // Null when config has no current episode; stats carrying a null episode id
                    // then count as current and are kept.
                    val currentEpisodeId = config.currentEpisode?.let { EpisodeId(it.episodeId) }

                    // update vote stats in-game attributes based on remaining candidates from episode game state.
                    var actualVoteStats = voteStats
                    // Stats from another episode, or missing stats, are replaced with zeroed
                    // entries for this episode's candidates.
                    if (actualVoteStats?.episodeId != currentEpisodeId || voteStats == null) {
                        // Example: candidates A and B with only A remaining give A at 0 percent in
                        // game and B at 0 percent out of game.
                        actualVoteStats = VoteStats(
                            episodeId = currentEpisodeId,
                            candidateStats = episodeWithCandidates.candidates.map { (id, name) ->
                                CandidateStat(
                                    percentage = 0,
                                    candidateId = id,
                                    name = name,
                                    inGame = episodeWithCandidates.episodeGameState.remainingCandidateIds.contains(
                                        id
                                    ),
                                )
                            }
                        )
                    }

                    // sort vote stats
                    actualVoteStats = actualVoteStats?.let {
                        // Chain order: in-game first, then higher percentage, then name ascending
                        // as the final tie-breaker.
                        VoteStats(
                            episodeId = it.episodeId,
                            candidateStats = it.candidateStats
                                .sortedWith(NameAscendingComparator(previous = PercentageDescendingComparator(
                                    previous = InGameDescendingComparator())))
                        )

                    }

                    ActionResult.Success(
                        Dashboard(
                            episodeWithCandidates = episodeWithCandidates,
                            isMolTalkLive = config.isMolTalkLive,
                            questionAnswerDeadlineEpochSeconds = questionDeadline,
                            userEpisodeResult = actionResultEpisodeResult,
                            maxScore = config.lastCalculatedEpisode?.maxScore,
                            finalResult = config.finalResult,
                            pools = pools,
                            voteStats = actualVoteStats,
                        )
                    )
                }
                is ActionResult.Error -> actionResultEpisode
            }
        }.let {
            // Each collect call starts a fresh combine over the sources, running in the
            // collector's context.
            collector.emitAll(it)
        }
    }
}

/*
 * Assembles the dashboard stream by gathering six source flows from use cases and repositories and
 * handing them to DashboardCombinedFlow. Nothing is collected here; work starts only when the
 * returned flow is collected.
 */
package nl.q42.widm.domain.usecase.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Dashboard
import nl.q42.widm.domain.repo.UserEpisodeResultRepository
import nl.q42.widm.domain.repo.VoteStatsRepository
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.episodes.CurrentEpisodeFlowUseCase
import nl.q42.widm.domain.usecase.pools.PoolsFlowUseCase
import nl.q42.widm.domain.usecase.quiz.GetCurrentUnansweredQuestionFlowUseCase

class DashboardDataFlowUseCase(
    private val currentEpisodeFlowUseCase: CurrentEpisodeFlowUseCase,
    private val publicConfigFlowUseCase: PublicConfigFlowUseCase,
    private val episodeResultRepository: UserEpisodeResultRepository,
    private val voteStatsRepository: VoteStatsRepository,
    private val getCurrentUnansweredQuestionFlowUseCase: GetCurrentUnansweredQuestionFlowUseCase,
    private val poolsFlowUseCase: PoolsFlowUseCase,
) {
    /**
     * The array order is the contract: episode, config, user result, vote stats, question, pools,
     * matching the indices DashboardCombinedFlow casts. Null pools become an empty list because
     * that index is cast to a non-null list.
     */
    operator fun invoke(): Flow<ActionResult<Dashboard>> = DashboardCombinedFlow(
        arrayOf(
            currentEpisodeFlowUseCase(),
            publicConfigFlowUseCase.observePublicConfig(),
            episodeResultRepository.getUserEpisodeResultFlow(),
            voteStatsRepository.observeVoteStats(),
            getCurrentUnansweredQuestionFlowUseCase.currentQuestionFlow(),
            poolsFlowUseCase.observePools().map { it.orEmpty() },
        )
    )
}

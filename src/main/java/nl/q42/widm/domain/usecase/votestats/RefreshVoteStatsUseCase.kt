/*
 * Refreshes vote statistics through the repository on the Default dispatcher and returns the
 * repository's ActionResult as it is.
 */
package nl.q42.widm.domain.usecase.votestats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.VoteStatsRepository

class RefreshVoteStatsUseCase(
    private val voteStatsRepository: VoteStatsRepository,
) {
    suspend fun refresh(): ActionResult<Unit> = withContext(Dispatchers.Default) {
        voteStatsRepository.refreshVoteStats()
    }
}

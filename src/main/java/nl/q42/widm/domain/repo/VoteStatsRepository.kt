/*
 * Clears, refreshes and observes episode vote stats.
 */
package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.VoteStats

/** Repository for vote stats. **/
interface VoteStatsRepository {
    suspend fun clearData()
    suspend fun refreshVoteStats(): ActionResult<Unit>
    /**
     * The element is nullable, so collectors must handle having no stats.
     */
    fun observeVoteStats(): Flow<VoteStats?>
}

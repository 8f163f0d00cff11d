package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.VoteStats

/** Repository for vote stats. **/
interface VoteStatsRepository {
    suspend fun getVoteStats(): List<VoteStats>

    /**
     * Flow counterpart of getVoteStats, emitting the full list each time.
     */
    fun observeVoteStats(): Flow<List<VoteStats>>
    suspend fun refreshVoteStats()
}

/*
 * Keeps vote statistics in a local store filled from a remote source, so readers watch the local
 * copy rather than the network. A refresh fetches remotely on the IO dispatcher and writes only
 * successful results locally. Observers get a flow of the stored entity converted to domain
 * objects, emitting null while nothing is stored. clearData empties the local store.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.VoteStatsLocalDataSource
import nl.q42.widm.data.remote.VoteStatsRemoteDataSource
import nl.q42.widm.domain.model.CandidateStat
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.VoteStats
import nl.q42.widm.domain.repo.VoteStatsRepository

internal class VoteStatsRepositoryImpl(
    private val remoteDataSource: VoteStatsRemoteDataSource,
    private val localDataSource: VoteStatsLocalDataSource,
): VoteStatsRepository {

    override suspend fun clearData() {
        localDataSource.clearData()
    }

    // Stores a successful remote result locally and reports the outcome without its payload
    override suspend fun refreshVoteStats(): ActionResult<Unit> = withContext(Dispatchers.IO) {
        val result = remoteDataSource.get()
        if (result is ActionResult.Success) {
            // A failed fetch leaves the stored stats untouched, so observers keep seeing the last
            // successful data.
            localDataSource.set(result.data)
        }
        result.map { }
    }

    /**
     * Each local emission is converted field by field, and a null entity passes through as null
     * rather than an empty VoteStats.
     */
    override fun observeVoteStats(): Flow<VoteStats?> = localDataSource
        .get()
        .map {entity ->
            entity?.let {entity ->
                VoteStats(
                    episodeId = EpisodeId(entity.episodeId),
                    candidateStats = entity.candidateStats.map {candidateStat ->
                        CandidateStat(
                            percentage = candidateStat.percentage,
                            candidateId = candidateStat.candidateId,
                            name = candidateStat.name,
                            inGame = candidateStat.inGame,
                        )
                    }
                )
            }
        }
        .flowOn(Dispatchers.IO)
}

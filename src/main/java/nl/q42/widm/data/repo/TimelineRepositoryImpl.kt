/*
 * Fetches a user's timeline from the remote source, stores it in the local source, and exposes the
 * stored value as a domain flow. fetchTimeline is the only path that writes, and timelineFlow only
 * reads local storage, so observers see new data once a fetch succeeds. A per-instance map records
 * which user and episode combinations were fetched, so a repeated fetch with the same key skips
 * the network unless forced.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.TimelineLocalDataSource
import nl.q42.widm.data.remote.TimelineRemoteDataSource
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Timeline
import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.repo.TimelineSpec

class TimelineRepositoryImpl(
    private val timelineLocalDataSource: TimelineLocalDataSource,
    private val remoteDataSource: TimelineRemoteDataSource
) : TimelineRepository {

    /**
     * A key that maps to true means the fetch for that combination succeeded; a concurrent map is
     * used because fetches run on Dispatchers.IO and can overlap.
     */
    private val fetchedCache: MutableMap<TimelineCacheKey, Boolean> = ConcurrentHashMap()

    /**
     * The fetched markers are cleared together with the local data, so a later fetch is not
     * skipped for data that was removed.
     */
    override suspend fun clearData() {
        this.fetchedCache.clear()
        this.timelineLocalDataSource.clearData()
    }

    override suspend fun fetchTimeline(
        spec: TimelineSpec,
        lastCalculatedEpisodeId: EpisodeId?,
        lastGivenAnswerEpisodeId: EpisodeId?,
        force: Boolean
    ): ActionResult<Unit> = withContext(Dispatchers.IO) {
        val userId = spec.userId

        val cacheKey = TimelineCacheKey(userId, lastCalculatedEpisodeId, lastGivenAnswerEpisodeId)

        // Skip the remote call when this exact timeline was already fetched, unless forced
        if (!force && this@TimelineRepositoryImpl.fetchedCache[cacheKey] == true) {
            return@withContext ActionResult.Success(Unit)
        }

        val result = when (spec) {
            is TimelineSpec.CurrentUser -> this@TimelineRepositoryImpl.remoteDataSource.getCurrentUserTimeline()
            is TimelineSpec.PeerInPool -> this@TimelineRepositoryImpl.remoteDataSource.getTimelineForPeer(userId, spec.poolId.value)
        }

        // The key is marked and the entity stored only when getOrNull yields an entity, so after a
        // failure the next call with the same key goes to the network again.
        result.getOrNull()?.let { entity ->
            this@TimelineRepositoryImpl.fetchedCache[cacheKey] = true
            this@TimelineRepositoryImpl.timelineLocalDataSource[userId] = entity
        }

        // Drops the payload and keeps only success or failure; callers read the data through
        // timelineFlow.
        result.map { }
    }

    /**
     * Wraps whatever the local source provides for userId, and does not start a fetch.
     */
    override fun timelineFlow(userId: String): Flow<Timeline?> {
        return TimelineFlow(this.timelineLocalDataSource[userId])
    }
}

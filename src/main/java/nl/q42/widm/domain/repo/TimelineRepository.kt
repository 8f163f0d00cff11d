package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.EpisodeId

/** Exposes timeline reads and loading. */
interface TimelineRepository {
    fun observeTimeline(userId: String): Flow<Any?>

    suspend fun getTimeline(): List<Any?>

    /**
     * Either episode id may be null, but upcomingBoundaryLock must always be given.
     */
    suspend fun loadTimelinePage(
        spec: TimelineSpec,
        lastEpisodeId: EpisodeId?,
        lastUpcomingEpisodeId: EpisodeId?,
        upcomingBoundaryLock: Boolean,
    ): List<EpisodeId>
}

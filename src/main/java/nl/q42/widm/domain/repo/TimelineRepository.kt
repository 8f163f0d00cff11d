package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Timeline

/** Exposes timeline reads and loading. */
interface TimelineRepository {
    fun timelineFlow(userId: String): Flow<Timeline?>

    suspend fun clearData()

    /**
     * Either episode id may be null; without [force] a timeline already fetched for the same
     * ids is not fetched again.
     */
    suspend fun fetchTimeline(
        spec: TimelineSpec,
        lastCalculatedEpisodeId: EpisodeId?,
        lastGivenAnswerEpisodeId: EpisodeId?,
        force: Boolean,
    ): ActionResult<Unit>
}

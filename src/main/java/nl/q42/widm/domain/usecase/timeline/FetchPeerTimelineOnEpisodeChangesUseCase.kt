package nl.q42.widm.domain.usecase.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.usecase.episodes.GetLastCalculatedEpisodeFlowUseCase

/**
 * FetchPeerTimelineFlow loads pages through timelineRepository.
 */
class FetchPeerTimelineOnEpisodeChangesUseCase(
    val timelineRepository: TimelineRepository,
    val getLastCalculatedEpisodeFlowUseCase: GetLastCalculatedEpisodeFlowUseCase,
) {
    /** Fetches the peer's timeline each time a new episode has been calculated. */
    operator fun invoke(peerId: String, poolId: String): Flow<ActionResult<Unit>> =
        FetchPeerTimelineFlow(getLastCalculatedEpisodeFlowUseCase().filterNotNull(), this, peerId, poolId)
}

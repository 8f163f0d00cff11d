/*
 * Turns each episode id from the source into a fetch of the peer's timeline in the given pool,
 * emitting every fetch result downstream in source order.
 */
package nl.q42.widm.domain.usecase.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.PoolId
import nl.q42.widm.domain.repo.TimelineSpec

class FetchPeerTimelineFlow(
    private val source: Flow<EpisodeId>,
    private val useCase: FetchPeerTimelineOnEpisodeChangesUseCase,
    private val peerId: String,
    private val poolId: String
) : Flow<ActionResult<Unit>> {

    /**
     * Sent as force on every fetch.
     */
    private val refresh = false

    override suspend fun collect(collector: FlowCollector<ActionResult<Unit>>) {
        source.collect { ep ->
            val pool = TimelineSpec.PeerInPool(userId = peerId, poolId = PoolId(poolId))
            val id = EpisodeId(ep.value)
            val result = useCase.timelineRepository.fetchTimeline(
                spec = pool,
                lastCalculatedEpisodeId = id,
                lastGivenAnswerEpisodeId = null,
                force = refresh
            )
            // Emitting here suspends the source until downstream handles this result, so fetches
            // never overlap.
            collector.emit(result)
        }
    }
}

/*
 * Merges a user's timeline with the names of all candidates from the public config into one
 * stream, emitting a new pair whenever either source emits; the combining runs on the default
 * dispatcher.
 */
package nl.q42.widm.domain.usecase.timeline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.repo.TimelineRepository

class PeerTimelineFlowUseCase constructor(
    private val publicConfigRepository: PublicConfigRepository,
    private val timelineRepository: TimelineRepository,
) {
    operator fun invoke(userId: String): Flow<TimelineWithCandidateNames> {
        // combine waits until both flows have emitted once before producing anything.
        return combine(
            timelineRepository.timelineFlow(userId),
            publicConfigRepository.getFlow().map { it.allCandidates },
        ) { timeline, candidateNames ->
            TimelineWithCandidateNames(timeline, candidateNames)
        }.flowOn(Dispatchers.Default)
    }
}

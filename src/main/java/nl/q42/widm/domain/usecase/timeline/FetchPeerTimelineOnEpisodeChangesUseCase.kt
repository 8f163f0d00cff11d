package nl.q42.widm.domain.usecase.timeline

import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.usecase.episodes.GetLastCalculatedEpisodeFlowUseCase

/**
 * Only bundles its two dependencies; FetchPeerTimelineFlow loads pages through timelineRepository.
 */
class FetchPeerTimelineOnEpisodeChangesUseCase(
    val timelineRepository: TimelineRepository,
    val getLastCalculatedEpisodeFlowUseCase: GetLastCalculatedEpisodeFlowUseCase,
) {
}

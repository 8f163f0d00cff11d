/*
 * Maps each public config emission to the last calculated episode's id, wrapped as EpisodeId, with
 * the upstream work done on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.repo.PublicConfigRepository
import nl.q42.widm.domain.model.EpisodeId

class GetLastCalculatedEpisodeFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository
) {
    operator fun invoke(): Flow<EpisodeId?> {
        return publicConfigRepository.getFlow()
            .map {
                // Emits null whenever the config has no last calculated episode, so collectors
                // must handle absence on any emission.
                it.lastCalculatedEpisode?.let { episode ->
                    EpisodeId(episode.episodeId)
                }
            }
            .flowOn(Dispatchers.Default)
    }
}

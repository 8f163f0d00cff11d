/*
 * Records through the episodes repository that one episode's tunnel vision message has been shown,
 * running the write on the IO dispatcher.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.EpisodesRepository

class SetEpisodeTunnelVisionMessageShownUseCase(private val episodesRepository: EpisodesRepository) {
    suspend operator fun invoke(episodeId: Int,) = withContext(Dispatchers.IO) {
        episodesRepository.setTunnelVisionMessageShown(episodeId)
    }
}

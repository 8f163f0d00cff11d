/*
 * Exposes the repository's episodes stream unchanged, which CurrentEpisodeFlowUseCase combines to
 * look up per-episode user game states.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.Episodes
import nl.q42.widm.domain.repo.EpisodesRepository

class EpisodesFlowUseCase(private val episodesRepository: EpisodesRepository) {
    fun episodesFlow(): Flow<Episodes> = episodesRepository.observeEpisodes()
}

/*
 * Passes an episode's newly selected candidate, together with the source of that change, straight
 * to the episodes repository.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.SelectedCandidateUpdateSource
import nl.q42.widm.domain.repo.EpisodesRepository

class SetEpisodeLastSelectedCandidateUseCase(private val episodesRepository: EpisodesRepository) {
    /**
     * Runs the repository update on the IO dispatcher and returns whatever that update returns.
     */
    suspend operator fun invoke(episodeId: Int, candidateId: String, selectedCandidateUpdateSource: SelectedCandidateUpdateSource) = withContext(Dispatchers.IO) {
        episodesRepository.updateSelectedCandidate(episodeId, candidateId, selectedCandidateUpdateSource)
    }
}

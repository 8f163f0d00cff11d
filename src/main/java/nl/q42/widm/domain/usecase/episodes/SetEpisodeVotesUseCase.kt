/*
 * Saves an episode's votes through the episodes repository on the IO dispatcher, handing the
 * upload flag on to the repository unchanged.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.Vote
import nl.q42.widm.domain.repo.EpisodesRepository

class SetEpisodeVotesUseCase(private val episodesRepository: EpisodesRepository) {
    suspend operator fun invoke(episodeId: Int, votes: List<Vote>, upload: Boolean) = withContext(Dispatchers.IO) {
        episodesRepository.saveEpisodeVotes(episodeId, votes, upload)
    }
}

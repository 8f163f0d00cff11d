/*
 * Marks an episode's result as the last one shown by storing its id in the user episode result
 * repository, off the main thread.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class SetEpisodeResultAsShown(private val episodeResultRepository: UserEpisodeResultRepository) {
    suspend operator fun invoke(episodeId: Int) = withContext(Dispatchers.IO) {
        episodeResultRepository.setLastShownEpisodeResult(episodeId)
    }
}

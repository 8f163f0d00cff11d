/*
 * Reports whether the repository marks the final result as shown.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class IsFinalResultShownUseCase(
    private val episodeResultRepository: UserEpisodeResultRepository,
) {
    /**
     * Runs the repository lookup on the IO dispatcher, and the caller suspends until it returns.
     */
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        episodeResultRepository.isFinalResultShown()
    }
}

package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

/**
 * Marks the final result for this season as shown.
 */
class SetIsFinalResultShownUseCase(private val episodeResultRepository: UserEpisodeResultRepository) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Only ever passes true, so this use case never hides the results again.
        episodeResultRepository.setIsFinalResultShown(true)
    }
}

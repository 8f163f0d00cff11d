/*
 * Sets the profile's Google avatar URL through the repository on the Default dispatcher,
 * suspending until that call returns.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.ProfileRepository

class SetGoogleAvatarUrlUseCase(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(url: String) {
        withContext(Dispatchers.Default) {
            profileRepository.setGoogleAvatarUrl(url)
        }
    }
}

/*
 * Hands a complete profile straight to the repository, without reading the stored one first.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class SetProfileUseCase(private val profileRepository: ProfileRepository) {

    /**
     * Switches to Dispatchers.Default before calling the repository.
     */
    suspend fun setProfile(profile: Profile, upload: Boolean) = withContext(Dispatchers.Default) {
        profileRepository.setProfile(profile, upload)
    }
}

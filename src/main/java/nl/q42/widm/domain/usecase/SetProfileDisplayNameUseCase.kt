/*
 * Updates only the display name of the local profile; the caller's upload flag decides whether it
 * syncs remotely.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.flow.first
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class SetProfileDisplayNameUseCase(private val profileRepository: ProfileRepository) {
    suspend fun setDisplayName(displayName: String, upload: Boolean) = profileRepository.run {
        // first() takes the current snapshot; null falls back to Profile.EMPTY.
        val currentProfile = getLocalProfileFlow().first() ?: Profile.EMPTY
        setProfile(currentProfile.copy(displayName = displayName), upload)
    }
}

/*
 * Updates only the age of the local profile, always with remote sync requested.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.flow.first
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class SetProfileAgeUseCase(private val profileRepository: ProfileRepository) {
    suspend fun setAge(age: Int) = profileRepository.run {
        // With no local profile yet, the age is set on Profile.EMPTY.
        val currentProfile = getLocalProfileFlow().first() ?: Profile.EMPTY
        setProfile(currentProfile.copy(age = age), syncRemote = true)
    }
}

/*
 * Updates only the gender of the local profile, reading the current one first so other fields
 * survive, and always requests remote sync.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.flow.first
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class SetProfileGenderUseCase(private val profileRepository: ProfileRepository) {
    suspend fun setGender(gender: Gender) = profileRepository.run {
        val profile = getLocalProfileFlow().first() ?: Profile.EMPTY
        setProfile(profile.copy(gender = gender), syncRemote = true)
    }
}

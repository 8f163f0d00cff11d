/*
 * Fetches the profile from the remote source on the IO dispatcher, returning the repository's
 * result unchanged, which may hold a null profile.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class GetRemoteProfileUseCase(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(): ActionResult<Profile?> =
        withContext(Dispatchers.IO) {
            profileRepository.fetchProfile()
        }
}

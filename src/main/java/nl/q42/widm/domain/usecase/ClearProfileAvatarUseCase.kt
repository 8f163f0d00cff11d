/*
 * Clears the avatar by saving the local profile with avatarUrl set to null, then calling
 * clearAvatar only if that save succeeds; any error is returned as is.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.flow.first
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.ProfileRepository

class ClearProfileAvatarUseCase(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(): ActionResult<Unit> {
        // Reads one snapshot of the local profile; a null profile gives an error.
        val profile = profileRepository.getLocalProfileFlow().first()
            ?: return ActionResult.Error.Other(
                exception = IllegalArgumentException("Profile is null"),
            )

        val updateProfileResult = profileRepository.setProfile(
            profile.copy(avatarUrl = null),
            false,
        )
        // clearAvatar's own result becomes the overall result.
        return when (updateProfileResult) {
            is ActionResult.Success -> profileRepository.clearAvatar()
            is ActionResult.Error -> updateProfileResult
        }
    }
}

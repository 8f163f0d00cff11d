/*
 * Pairs each local profile emission, including null, with the logged-in email and the Google
 * sign-in flag.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.ProfileRepository

class GetProfileWithEmailFlowUseCase(
    private val profileRepository: ProfileRepository,
    private val appSettingsRepository: AppSettingsRepository,
) {
    operator fun invoke() = profileRepository.getLocalProfileFlow().map {
        // Settings are read again for each profile emission, so a settings change alone emits
        // nothing; no dispatcher is set here.
        ProfileWithEmail(
            profile = it,
            email = appSettingsRepository.getLoggedInEmailAddress(),
            isSignedInWithGoogle = appSettingsRepository.isUserSignedInWithGoogle(),
        )
    }
}

/*
 * Marks the onboarding welcome as shown for the current user by writing true to app settings on
 * Dispatchers.Default.
 */
package nl.q42.widm.domain.usecase.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsOnboardingWelcomeShownForCurrentUserUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        appSettingsRepository.setIsOnboardingWelcomeShownForCurrentUser(true)
    }
}

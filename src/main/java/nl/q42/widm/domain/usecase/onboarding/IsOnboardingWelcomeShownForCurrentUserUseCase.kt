/*
 * Reads whether the current user has seen the onboarding welcome, on Dispatchers.Default;
 * ShouldShowOnboardingUseCase checks it after the onboarding-shown flag.
 */
package nl.q42.widm.domain.usecase.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class IsOnboardingWelcomeShownForCurrentUserUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        appSettingsRepository.isOnboardingWelcomeShownForCurrentUser()
    }
}

/*
 * Reads the stored onboarding-shown flag from app settings on Dispatchers.Default;
 * ShouldShowOnboardingUseCase checks it first.
 */
package nl.q42.widm.domain.usecase.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class IsOnboardingShownUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        appSettingsRepository.isOnboardingShown()
    }
}

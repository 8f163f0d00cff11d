/*
 * Records in app settings that onboarding has been shown, on Dispatchers.Default; it always writes
 * true.
 */
package nl.q42.widm.domain.usecase.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsOnboardingShownUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        appSettingsRepository.setIsOnboardingShown(true)
    }
}

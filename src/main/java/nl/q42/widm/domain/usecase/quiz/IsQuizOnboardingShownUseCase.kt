/*
 * Asks the app settings store whether the quiz onboarding has been shown, running the read on
 * Dispatchers.Default and returning its answer unchanged.
 */
package nl.q42.widm.domain.usecase.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class IsQuizOnboardingShownUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    suspend fun isOnboardingShown(): Boolean = withContext(Dispatchers.Default) {
        appSettingsRepository.isQuizOnboardingShown()
    }
}

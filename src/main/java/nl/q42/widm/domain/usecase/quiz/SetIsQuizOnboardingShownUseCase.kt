/*
 * Records in the app settings store that the quiz onboarding has been shown; it only ever writes
 * true, never clearing the flag.
 */
package nl.q42.widm.domain.usecase.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsQuizOnboardingShownUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    suspend fun setOnboardingShown(): Unit = withContext(Dispatchers.Default) {
        appSettingsRepository.setIsQuizOnboardingShown(true)
    }
}

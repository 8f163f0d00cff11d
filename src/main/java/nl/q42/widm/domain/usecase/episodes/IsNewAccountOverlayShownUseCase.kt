/*
 * Reports whether the app settings mark the new-account overlay as shown.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class IsNewAccountOverlayShownUseCase(
    private val appSettingsRepository: AppSettingsRepository,
) {
    /**
     * Runs on the Default dispatcher, not IO, and the return type is inferred from the repository
     * call.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        appSettingsRepository.isNewAccountOverlayShown()
    }
}

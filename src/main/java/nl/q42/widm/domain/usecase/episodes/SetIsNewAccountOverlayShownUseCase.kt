/*
 * Sets the new-account overlay flag in app settings to true on the IO dispatcher; this use case
 * never sets it back to false.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsNewAccountOverlayShownUseCase(private val appSettingsRepository: AppSettingsRepository) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        appSettingsRepository.setIsNewAccountOverlayShown(true)
    }
}

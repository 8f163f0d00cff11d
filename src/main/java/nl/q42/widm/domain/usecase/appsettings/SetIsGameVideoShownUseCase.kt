/*
 * Sets the game video shown flag through the repository, running the write on the Default
 * dispatcher.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsGameVideoShownUseCase(private val appSettingsRepository: AppSettingsRepository) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // The argument is always true, so this use case can set the flag but never clear it.
            appSettingsRepository.setIsGameVideoShown(true)
        }
    }
}

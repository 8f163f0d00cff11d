/*
 * Reports whether the game video was already shown, reading the flag from the repository on the
 * Default dispatcher and returning its result.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class IsGameVideoShownUseCase(private val appSettingsRepository: AppSettingsRepository) {

    suspend operator fun invoke() =
        withContext(Dispatchers.Default) {
            appSettingsRepository.isGameVideoShown()
        }
}

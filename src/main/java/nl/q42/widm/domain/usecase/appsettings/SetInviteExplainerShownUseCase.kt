/*
 * Records that the invite explainer was shown by calling the repository setter on the Default
 * dispatcher; invoke suspends until that call returns.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetInviteExplainerShownUseCase(private val appSettingsRepository: AppSettingsRepository) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            appSettingsRepository.setInviteExplainerShown()
        }
    }
}

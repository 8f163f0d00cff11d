/*
 * Records that the game explanation was shown, calling the repository setter on the Default
 * dispatcher and returning Unit once it completes.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetGameExplanationShownUseCase(private val appSettingsRepository: AppSettingsRepository) {
  suspend operator fun invoke() {
    withContext(Dispatchers.Default) {
      appSettingsRepository.setGameExplainerShown()
    }
  }
}

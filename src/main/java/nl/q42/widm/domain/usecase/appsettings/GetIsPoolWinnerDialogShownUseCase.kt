/*
 * Reads, for one pool id, whether the pool winner dialog was already shown, running the repository
 * call on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class GetIsPoolWinnerDialogShownUseCase(private val appSettingsRepository: AppSettingsRepository) {

    suspend operator fun invoke(poolId: String) =
        withContext(Dispatchers.Default) {
            appSettingsRepository.isPoolWinnerDialogShown(poolId)
        }
}

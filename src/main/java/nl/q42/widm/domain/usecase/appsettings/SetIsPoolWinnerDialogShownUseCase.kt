/*
 * Records, per pool id, that the pool winner dialog was shown, by storing true in app settings on
 * the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetIsPoolWinnerDialogShownUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {
    suspend operator fun invoke(poolId: String) = withContext(Dispatchers.Default) {
        appSettingsRepository.setIsPoolWinnerDialogShown(poolId, true)
    }
}

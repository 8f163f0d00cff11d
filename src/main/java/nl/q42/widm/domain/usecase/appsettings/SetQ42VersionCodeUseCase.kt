/*
 * Stores a fixed version code in app settings on the Default dispatcher, so callers pass no value.
 */
package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository

class SetQ42VersionCodeUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        appSettingsRepository.setQ42VersionCode(450029)
    }
}

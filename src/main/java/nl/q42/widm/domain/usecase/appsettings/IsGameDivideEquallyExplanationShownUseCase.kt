/*
 * Only holds the repository as a public property and defines no invoke.
 */
package nl.q42.widm.domain.usecase.appsettings

import nl.q42.widm.domain.repo.AppSettingsRepository

class IsGameDivideEquallyExplanationShownUseCase(val appSettingsRepository: AppSettingsRepository)

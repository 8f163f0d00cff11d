/*
 * Returns the repository's invite explainer shown flow directly, without suspending or switching
 * dispatcher.
 */
package nl.q42.widm.domain.usecase.appsettings

import nl.q42.widm.domain.repo.AppSettingsRepository

class InviteExplainerShownFlowUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {
    operator fun invoke() = appSettingsRepository.isInviteExplainerShownFlow()
}

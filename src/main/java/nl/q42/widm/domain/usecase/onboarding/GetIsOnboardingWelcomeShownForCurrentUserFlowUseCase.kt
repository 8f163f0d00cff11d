/*
 * Passes through the settings repository's flow of whether the current user has seen the
 * onboarding welcome.
 */
package nl.q42.widm.domain.usecase.onboarding

import nl.q42.widm.domain.repo.AppSettingsRepository

class GetIsOnboardingWelcomeShownForCurrentUserFlowUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {
    operator fun invoke() = appSettingsRepository.getIsOnboardingWelcomeShownForCurrentUserFlow()
}

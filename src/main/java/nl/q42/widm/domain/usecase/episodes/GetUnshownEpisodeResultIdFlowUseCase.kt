/*
 * Holds the public config source, the episode result repository and the onboarding-welcome source
 * as public properties, so the unshown-result data use case can read all three through it.
 */
package nl.q42.widm.domain.usecase.episodes

import nl.q42.widm.domain.repo.UserEpisodeResultRepository
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase
import nl.q42.widm.domain.usecase.onboarding.GetIsOnboardingWelcomeShownForCurrentUserFlowUseCase

class GetUnshownEpisodeResultIdFlowUseCase(
    val publicConfigFlowUseCase: PublicConfigFlowUseCase,
    val episodeResultRepository: UserEpisodeResultRepository,
    val onboardingWelcomeShownFlowUseCase: GetIsOnboardingWelcomeShownForCurrentUserFlowUseCase,
)

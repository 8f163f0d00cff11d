package nl.q42.widm.domain.usecase.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.usecase.onboarding.ShouldShowOnboardingUseCase

/**
 * UseCase that determines the appropriate top-level app state by combining
 * authentication status with profile completion status.
 */
class GetAppStateFlowUseCase(
    private val identityRepository: IdentityRepository,
    private val profileRepository: ProfileRepository,
    private val shouldShowOnboardingUseCase: ShouldShowOnboardingUseCase
) {
    /**
     * Emits again only when the local profile emits; the login status is read at that moment, not
     * observed.
     */
    operator fun invoke(): Flow<AppState> = profileRepository.getLocalProfileFlow().map { profile ->
        val isLoggedIn = identityRepository.isLoggedIn()

        // Order matters: a logged-out user is UNAUTHENTICATED even with an incomplete profile, and
        // onboarding is checked only for completed profiles.
        when {
            !isLoggedIn || profile == null || profile.id == null -> AppState.UNAUTHENTICATED // Not logged in or no profile
            !profile.isCompleted -> AppState.PROFILE_INCOMPLETE // Profile exists but is not complete
            shouldShowOnboardingUseCase(isLoggedIn) -> AppState.ONBOARDING_NEEDED // Onboarding still has to be shown
            else -> AppState.READY // Profile is complete and no onboarding is needed
        }
    }
}

/*
 * Combines login state with the two stored onboarding flags to decide whether onboarding should
 * appear.
 */
package nl.q42.widm.domain.usecase.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShouldShowOnboardingUseCase(
    private val isOnboardingShownUseCase: IsOnboardingShownUseCase,
    private val isOnboardingWelcomeShownUseCase: IsOnboardingWelcomeShownForCurrentUserUseCase,
) {
    suspend operator fun invoke(
        isLoggedIn: Boolean,
    ): Boolean = withContext(Dispatchers.Default) {
        // Logged-out users get false with no flag reads; a logged-in user gets true unless both
        // flags are set.
        if (!isLoggedIn) return@withContext false

        if (!isOnboardingShownUseCase()) return@withContext true

        if (!isOnboardingWelcomeShownUseCase()) return@withContext true

        return@withContext false
    }
}

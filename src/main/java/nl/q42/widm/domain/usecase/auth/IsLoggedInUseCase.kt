/*
 * Reports login as any app state other than UNAUTHENTICATED, so incomplete profiles and pending
 * onboarding still count as logged in.
 */
package nl.q42.widm.domain.usecase.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsLoggedInUseCase(
    private val getAppStateUseCase: GetAppStateUseCase
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.Default) {
        getAppStateUseCase() != AppState.UNAUTHENTICATED
    }
}

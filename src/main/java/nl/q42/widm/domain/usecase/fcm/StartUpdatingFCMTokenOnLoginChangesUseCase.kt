/*
 * Keeps the FCM token in step with login state: a login refreshes it from the Firebase SDK, while
 * a logout clears the local copy and deletes it from Firebase.
 */
package nl.q42.widm.domain.usecase.fcm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import nl.q42.widm.domain.repo.FCMRepository
import nl.q42.widm.domain.repo.IdentityRepository

class StartUpdatingFCMTokenOnLoginChangesUseCase(
    private val fcmRepository: FCMRepository,
    private val identityRepository: IdentityRepository,
    private val updateFCMTokenFromFirebaseSDKUseCase: UpdateFCMTokenFromFirebaseSDKUseCase,
) {

    /**
     * The launched job is not returned, so only cancelling the given scope stops this collection.
     */
    operator fun invoke(scope: CoroutineScope) {
        identityRepository.isLoggedInFlow()
            .onEach { isLoggedIn ->
                if (isLoggedIn) {
                    // refresh token
                    updateFCMTokenFromFirebaseSDKUseCase()
                } else {
                    // clear token if we had one
                    if (fcmRepository.hasToken()) {
                        fcmRepository.clearToken()
                    }
                    // This runs on every logged-out emission, even when no local token was stored.
                    fcmRepository.deleteTokenFromFirebase()
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(scope)
    }
}

/*
 * Calls syncToken only when the repository reports the token as not yet synced, with both calls
 * running on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.fcm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.domain.repo.FCMRepository

class SendUnsyncedFCMTokenUseCase(
    private val fcmRepository: FCMRepository,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            val cachedToken = fcmRepository.isTokenSynced()
            if (!cachedToken) {
                fcmRepository.syncToken()
            }
        }
    }
}

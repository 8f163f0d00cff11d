package nl.q42.widm.domain.usecase.fcm

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.domain.model.FCMToken
import nl.q42.widm.domain.repo.FCMRepository

/**
 * Stores the given FCM token when it is empty or differs from the saved one.
 */
class SetFCMTokenUseCase(
    private val fcmRepository: FCMRepository,
) {

    suspend operator fun invoke(firebaseToken: String) {
        withContext(Dispatchers.Default) {
            // An empty token always counts as changed and is stored without reading the saved one.
            val hasChanged = if (firebaseToken.length == 0) {
                true
            } else {
                val savedToken = fcmRepository.getToken()
                // A missing saved token compares as null, which never equals a non-empty string,
                // so it counts as changed.
                firebaseToken != savedToken?.value
            }

            if (hasChanged) {
                // Token has changed: store it.
                Napier.d { "Firebase token changed: ${FCMToken.toDisplayString(firebaseToken)}. Storing it." }
                fcmRepository.setToken(FCMToken(firebaseToken))
            } else {
                // Token is identical to the one we saved, nothing to do.
                Napier.d { "Firebase token unchanged: ${FCMToken.toDisplayString(firebaseToken)}. Not doing anything." }
            }

        }
    }
}

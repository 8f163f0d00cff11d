package nl.q42.widm.domain.usecase.fcm

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.domain.repo.FCMRepository

class UpdateFCMTokenFromFirebaseSDKUseCase(
    private val fcmRepository: FCMRepository,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            val firebaseToken = fcmRepository.fetchTokenFromFirebase()
            // Covers both a null result and a token whose value is null; a non-null token is stored
            // and sent.
            if (firebaseToken?.value == null) {
                Napier.e { "Firebase token is null, clearing token locally." }
                fcmRepository.clearToken()
            } else {
                fcmRepository.setToken(firebaseToken)
            }
        }
    }
}

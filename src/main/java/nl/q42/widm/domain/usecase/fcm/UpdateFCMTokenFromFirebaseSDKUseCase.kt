package nl.q42.widm.domain.usecase.fcm

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.domain.repo.FCMRepository

class UpdateFCMTokenFromFirebaseSDKUseCase(
    private val fcmRepository: FCMRepository,
    private val setFCMTokenUseCase: SetFCMTokenUseCase,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            val firebaseToken = fcmRepository.fetchTokenFromFirebase()
            // Covers both a null result and a token whose value is null; a non-null token is stored
            // and sent when it differs from the saved one.
            if (firebaseToken?.value == null) {
                Napier.e { "Firebase token is null, clearing token locally." }
                fcmRepository.clearToken()
            } else {
                setFCMTokenUseCase(firebaseToken.value)
            }
        }
    }
}

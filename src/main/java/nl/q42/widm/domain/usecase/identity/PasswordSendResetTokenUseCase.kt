/*
 * Asks the identity repository, on the default dispatcher, to send a password reset token to the
 * email and returns its result as is.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.IdentityRepository

class PasswordSendResetTokenUseCase(
    private val identityRepository: IdentityRepository
) {
    suspend operator fun invoke(email: String) = withContext(Dispatchers.Default) {
        return@withContext identityRepository.sendPasswordResetToken(email)
    }
}

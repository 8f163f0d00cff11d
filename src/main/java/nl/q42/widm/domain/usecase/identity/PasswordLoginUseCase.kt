/*
 * Logs in with email and password on the default dispatcher and returns the repository's result
 * unchanged, restoring the user state first when a successful login carries one.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.domain.repo.IdentityRepository

class PasswordLoginUseCase(
    private val identityRepository: IdentityRepository,
    private val restoreUserStateUseCase: RestoreUserStateUseCase
) {
    suspend operator fun invoke(email: String, password: String) = withContext(Dispatchers.Default) {
        val result = identityRepository.passwordLogin(email, password)
        val idWithState = result.getOrNull() ?: return@withContext result
        // Unlike Google login, no app setting is written here.
        val userState = idWithState.userState ?: return@withContext result
        restoreUserStateUseCase(userState)
        result
    }
}

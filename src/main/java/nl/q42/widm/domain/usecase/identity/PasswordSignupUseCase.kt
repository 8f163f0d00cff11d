/*
 * Signs up with email and password and, when the result carries a user state, restores it locally
 * before returning the signup result as is.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.domain.model.IdentityWithUserState
import nl.q42.widm.domain.repo.IdentityRepository

class PasswordSignupUseCase(
    private val identityRepository: IdentityRepository,
    private val restoreUserStateUseCase: RestoreUserStateUseCase
) {

    suspend operator fun invoke(
        email: String,
        password: String
    ): ActionResult<IdentityWithUserState> = withContext(Dispatchers.Default) {
        // `also` returns the signup result itself, so the restore never changes what the caller
        // gets.
        identityRepository.passwordSignup(email, password).also {
            val userState = it.getOrNull()?.userState
            // A failed signup or a missing user state skips the restore.
            userState ?: return@withContext it

            restoreUserStateUseCase(userState)
        }
    }

}

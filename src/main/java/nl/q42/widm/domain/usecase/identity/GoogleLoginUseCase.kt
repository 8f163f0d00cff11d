/*
 * Signs in with a Google ID token on the default dispatcher and always returns the repository's
 * result unchanged. Only a successful login that carries a user state marks the Google sign-in in
 * app settings and then restores that state.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.domain.model.IdentityWithUserState
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.IdentityRepository

class GoogleLoginUseCase(
    private val identityRepository: IdentityRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val restoreUserStateUseCase: RestoreUserStateUseCase
) {
    suspend operator fun invoke(
        googleIdToken: String
    ): ActionResult<IdentityWithUserState> = withContext(Dispatchers.Default) {
        val result = identityRepository.googleLogin(googleIdToken)
        val idWithState = result.getOrNull() ?: return@withContext result
        // A successful login without user state returns here, so the Google sign-in flag is not
        // set.
        val userState = idWithState.userState ?: return@withContext result

        appSettingsRepository.setIsUserSignedInWithGoogle()

        restoreUserStateUseCase(userState)

        result
    }
}

/*
 * Deletes the account through the identity repository on the default dispatcher, logging out only
 * when deletion succeeds and passing a repository error back unchanged.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.usecase.auth.LogoutUseCase

class DeleteAccountUseCase(
    private val identityRepository: IdentityRepository,
    private val logoutUseCase: LogoutUseCase
) {
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        return@withContext when (val result = identityRepository.deleteAccount()) {
            is ActionResult.Success -> {
                // Runs only on success; nothing logout returns is passed back, so the caller
                // always gets Success(Unit).
                logoutUseCase()
                ActionResult.Success(Unit)
            }
            is ActionResult.Error -> result
        }
    }
}

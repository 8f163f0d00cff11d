/*
 * Changes the password by handing old and new password to the identity repository on the default
 * dispatcher and returning its result as is, with no local checks.
 */
package nl.q42.widm.domain.usecase.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.IdentityRepository

class PasswordChangeUseCase(
    private val identityRepository: IdentityRepository
) {
    suspend operator fun invoke(oldPassword: String, newPassword: String): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            identityRepository.changePassword(
                oldPassword,
                newPassword
            )
        }
    }
}

/*
 * Refreshes the public config on the Default dispatcher and returns the repository's ActionResult
 * unchanged, so callers see its success or error directly.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PublicConfigRepository

class RefreshPublicConfigUseCase(
    private val publicConfigRepository: PublicConfigRepository,
) {
    suspend operator fun invoke(): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            publicConfigRepository.refreshPublicConfig()
        }
    }
}

/*
 * Makes the given user the admin of a pool through the repository's setAdmin, running the call on
 * the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

class SetPoolAdminUseCase(private val poolRepository: PoolRepository) {
    /**
     * Make another user the admin of a Pool
     */
    suspend fun setPoolAdmin(poolId: String, newAdminUserId: String): ActionResult<Unit> {
        // The caller suspends until setAdmin finishes, and the repository's ActionResult is
        // returned unmapped.
        return withContext(Dispatchers.Default) {
            poolRepository.setAdmin(poolId, newAdminUserId)
        }
    }
}

/*
 * Resets a pool's join token through the repository, running the call on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

class ResetJoinTokenUseCase(private val poolRepository: PoolRepository) {
    /**
     * Reset the join token of a Pool
     */
    suspend fun resetJoinToken(poolId: String): ActionResult<Unit> {
        // The caller suspends until the repository finishes, and its ActionResult<Unit> is
        // returned as is.
        return withContext(Dispatchers.Default) {
            poolRepository.resetJoinToken(poolId)
        }
    }
}

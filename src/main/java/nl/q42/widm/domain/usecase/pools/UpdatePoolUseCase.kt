/*
 * Updates a pool's display name through the repository, running the call on the Default
 * dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

class UpdatePoolUseCase(private val poolRepository: PoolRepository) {
    /**
     * Update the display name of a Pool
     */
    suspend fun updatePool(poolId: String, displayName: String): ActionResult<Unit> {
        // displayName is not checked here, and both it and the repository's ActionResult pass
        // through unchanged.
        return withContext(Dispatchers.Default) {
            poolRepository.updatePool(poolId, displayName)
        }
    }
}

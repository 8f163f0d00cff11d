/*
 * Fetches a preview of the pool that a join token points to, running the repository call on the
 * Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.PoolPreview
import nl.q42.widm.domain.repo.PoolRepository

class PreviewPoolUseCase(private val poolRemoteDataSource: PoolRepository) {
    /**
     * Retrieve a preview of a Pool
     */
    suspend fun previewPool(joinToken: String): ActionResult<PoolPreview> {
        // The caller suspends until getPoolInvite returns, and its ActionResult is passed back
        // without any mapping.
        return withContext(Dispatchers.Default) {
            poolRemoteDataSource.getPoolInvite(joinToken)
        }
    }
}

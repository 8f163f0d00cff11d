/*
 * Hands the pool-list refresh to the repository and runs it on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

/**
 * Fetches / refreshes all pools.
 */
public class FetchPoolsUseCase(
    private val poolRemoteDataSource: PoolRepository,
) {
    /**
     * force is passed straight to the repository, which decides its effect. The Unit result
     * carries only success or failure.
     */
    public suspend operator fun invoke(force: Boolean): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            poolRemoteDataSource.fetchPools(force)
        }
    }
}

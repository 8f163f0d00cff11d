/*
 * Triggers a fetch of one pool's detail through the repository on the Default dispatcher. Only
 * success or failure is returned, as ActionResult<Unit>, not the pool itself.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

public class FetchPoolUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(poolId: String): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            poolRepository.fetchPoolDetail(poolId)
        }
    }
}

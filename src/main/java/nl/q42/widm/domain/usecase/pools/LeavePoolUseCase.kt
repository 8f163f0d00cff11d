/*
 * Leaves the pool with the given id through the repository on the Default dispatcher. The returned
 * ActionResult reports only success or failure.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

public class LeavePoolUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(poolId: String): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            poolRepository.leavePool(poolId)
        }
    }
}

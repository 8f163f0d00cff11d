/*
 * Joins a pool with a join token through the repository on the Default dispatcher. The resulting
 * Pool is returned inside the repository's ActionResult.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.repo.PoolRepository

public class JoinPoolUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(joinToken: String): ActionResult<Pool> {
        return withContext(Dispatchers.Default) {
            poolRepository.joinPool(joinToken)
        }
    }
}

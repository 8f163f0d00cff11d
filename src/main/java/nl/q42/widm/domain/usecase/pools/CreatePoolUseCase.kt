/*
 * Creates a pool with the given name through the repository, switching to the Default dispatcher
 * for the call. The new Pool comes back wrapped in the repository's ActionResult.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.repo.PoolRepository

public class CreatePoolUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(name: String): ActionResult<Pool> {
        return withContext(Dispatchers.Default) {
            poolRepository.createPool(name)
        }
    }
}

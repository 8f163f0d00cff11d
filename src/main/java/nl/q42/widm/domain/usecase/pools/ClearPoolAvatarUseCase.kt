/*
 * Clears a pool's avatar through the repository on the Default dispatcher. The repository's
 * ActionResult is returned as is, and it reports only success or failure.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

public class ClearPoolAvatarUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(poolId: String): ActionResult<Unit> {
        return withContext(Dispatchers.Default) {
            poolRepository.clearAvatar(poolId)
        }
    }
}

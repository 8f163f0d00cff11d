/*
 * Asks the pool repository to claim an avatar upload for a pool. The call runs on the Default
 * dispatcher, and the repository's ActionResult is returned unchanged.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.PoolRepository

public class ClaimPoolAvatarUploadUseCase(
    private val poolRepository: PoolRepository,
) {
    public suspend operator fun invoke(
        poolId: String,
        claimId: String,
    ): ActionResult<Unit> {
        // withContext suspends the caller until the claim finishes.
        return withContext(Dispatchers.Default) {
            poolRepository.claimAvatarUpload(poolId, claimId)
        }
    }
}

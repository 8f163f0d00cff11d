/*
 * Declares pool state and mutations: an observable list of pools, a pending join token that can be
 * observed and set, and suspending actions whose outcome is reported through ActionResult.
 */
package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.model.PoolPreview

/** Reads pool state and performs pool mutations. **/
interface PoolRepository {
    /**
     * The list is nullable, so collectors must treat null as a state of its own, apart from an
     * empty list.
     */
    val poolsFlow: Flow<List<Pool>?>
    fun pendingJoinTokenFlow(): Flow<String?>
    /**
     * The parameter is nullable, so a null token can be stored.
     */
    suspend fun setPendingJoinToken(joinToken: String?)
    suspend fun fetchPools(force: Boolean): ActionResult<Unit>
    suspend fun fetchPoolDetail(poolId: String): ActionResult<Unit>
    suspend fun createPool(name: String): ActionResult<Pool>
    /**
     * Returns only a preview for the token, while joinPool returns the full Pool that was joined.
     */
    suspend fun getPoolInvite(joinToken: String): ActionResult<PoolPreview>
    suspend fun joinPool(joinToken: String): ActionResult<Pool>
    suspend fun leavePool(poolId: String): ActionResult<Unit>
    suspend fun updatePool(poolId: String, poolName: String): ActionResult<Unit>
    suspend fun setAdmin(poolId: String, userId: String): ActionResult<Unit>
    suspend fun resetJoinToken(poolId: String): ActionResult<Unit>
    suspend fun claimAvatarUpload(poolId: String, imageId: String): ActionResult<Unit>
    suspend fun clearAvatar(poolId: String): ActionResult<Unit>
    suspend fun clearData()
}

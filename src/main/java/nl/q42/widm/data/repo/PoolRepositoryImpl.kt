/*
 * Coordinates a remote pool service with a local pool store. Every call that changes a pool goes
 * to the remote source first, and only a successful value is mirrored into local storage. Local
 * write errors are caught and logged with Napier, so the returned ActionResult reflects only the
 * remote outcome. Pool data is read back through poolsFlow, which maps the local store, so
 * observers see a change once its local write lands.
 */
package nl.q42.widm.data.repo

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.getOrNull
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.PoolLocalDataSource
import nl.q42.widm.data.local.catchIO
import nl.q42.widm.data.local.model.PoolEntity
import nl.q42.widm.data.mapper.toDomainPool
import nl.q42.widm.data.remote.PoolRemoteDataSource
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.repo.PoolRepository

class PoolRepositoryImpl(
    private val poolRemoteDataSource: PoolRemoteDataSource,
    private val poolLocalDataSource: PoolLocalDataSource,
) : PoolRepository {
    /**
     * Becomes true only after getPools succeeds, so a failed fetch leaves it false and the next
     * non-forced fetchPools tries again; clearData resets it.
     */
    private var poolsFetched = false

    /**
     * map {} drops the avatar URL, so callers only learn success or failure. The URL is kept
     * only in local storage.
     */
    override suspend fun claimAvatarUpload(poolId: String, imageId: String) =
        poolRemoteDataSource.claimAvatarUpload(poolId, imageId)
            .also { result ->
                result.getOrNull()?.let { avatarUrl ->
                    runCatching {
                        poolLocalDataSource.setAvatarUrl(poolId, avatarUrl)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to store pool locally" }
                    }
                }
            }
            .map {}

    override suspend fun clearAvatar(poolId: String) =
        poolRemoteDataSource.clearAvatar(poolId)
            .also { result ->
                result.getOrNull()?.let {
                    runCatching {
                        // Passing null clears the stored avatar URL, and only after the remote
                        // clear succeeded.
                        poolLocalDataSource.setAvatarUrl(poolId, null)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to clear pool avatar locally" }
                    }
                }
            }
            .map {}

    /**
     * The same detail entity returned by the remote source is inserted locally and then mapped to
     * the domain Pool returned to the caller.
     */
    override suspend fun createPool(name: String) =
        poolRemoteDataSource.createPool(name)
            .also { result ->
                result.getOrNull()?.let { pool ->
                    runCatching {
                        poolLocalDataSource.updateOrInsert(pool)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to store pools locally" }
                    }
                }
            }
            .map(PoolEntity.DetailEntity::toDomainPool)

    /**
     * The pool content is dropped from the result; callers see it through poolsFlow once storePool
     * has written it.
     */
    override suspend fun fetchPoolDetail(poolId: String) =
        poolRemoteDataSource.getPool(poolId)
            .also { storePool(it) }
            .map {}

    /**
     * The invite preview comes straight from the remote source and is never stored locally.
     */
    override suspend fun getPoolInvite(joinToken: String) =
        poolRemoteDataSource.previewPool(joinToken)

    override suspend fun clearData() {
        poolLocalDataSource.clearData()
        // Resetting the flag makes the next fetchPools(false) load the list again instead of
        // trusting the cleared store.
        poolsFetched = false
    }

    override suspend fun joinPool(joinToken: String) =
        poolRemoteDataSource.joinPool(joinToken)
            .also { storePool(it) }
            .map(PoolEntity.DetailEntity::toDomainPool)

    /**
     * For example, after one successful fetch, fetchPools(false) returns Success without a network
     * call, while fetchPools(true) always calls getPools.
     */
    override suspend fun fetchPools(force: Boolean): ActionResult<Unit> {
        // Pools are only fetched once unless a refresh is forced
        if (!force && poolsFetched) {
            return ActionResult.Success(Unit)
        }
        val result = poolRemoteDataSource.getPools()
        result.getOrNull()?.let { pools ->
            poolsFetched = true
            runCatching {
                // The whole fetched list goes to update, while single-pool calls use
                // updateOrInsert.
                poolLocalDataSource.update(pools)
            }.onFailure { e ->
                Napier.d(e) { "Failed to store pools locally" }
            }
        }
        // A success becomes Success(Unit), and a failure passes through, so the stored list is
        // only reachable via poolsFlow.
        return result.map {}
    }

    override suspend fun resetJoinToken(poolId: String) =
        poolRemoteDataSource.resetJoinToken(poolId)
            .also { result ->
                result.getOrNull()?.let { joinToken ->
                    runCatching {
                        poolLocalDataSource.updateJoinToken(poolId, joinToken)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to store pool locally" }
                    }
                }
            }
            .map {}

    override suspend fun setAdmin(poolId: String, userId: String) =
        poolRemoteDataSource.setAdmin(poolId, userId)
            .also { result ->
                result.getOrNull()?.let {
                    runCatching {
                        poolLocalDataSource.setAdmin(poolId, userId)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to store pool locally" }
                    }
                }
            }
            .map {}

    /**
     * There is no trailing map, so the remote result is returned as it is, unlike the other
     * mutators.
     */
    override suspend fun updatePool(poolId: String, poolName: String) =
        poolRemoteDataSource.updatePool(poolId, poolName)
            .also { result ->
                result.getOrNull()?.let {
                    runCatching {
                        poolLocalDataSource.setName(poolId, poolName)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to store pool locally" }
                    }
                }
            }

    override suspend fun setPendingJoinToken(joinToken: String?) {
        // The pending join token lives only in local storage; no remote call is made.
        poolLocalDataSource.setPendingJoinToken(joinToken)
    }

    override fun pendingJoinTokenFlow() = poolLocalDataSource.pendingJoinToken

    /**
     * catchIO comes before map, and a null stored entity yields a null list rather than an empty
     * one; each read of this property builds a new flow.
     */
    override val poolsFlow: Flow<List<Pool>?>
        get() = poolLocalDataSource.data.catchIO().map { entity ->
            entity?.pools?.map { it.value.toDomainPool() }
        }

    override suspend fun leavePool(poolId: String) =
        poolRemoteDataSource.leavePool(poolId)
            .also { result ->
                result.getOrNull()?.let {
                    runCatching {
                        // The local pool is removed only after the remote leave succeeds, so a
                        // failed leave keeps it listed.
                        poolLocalDataSource.remove(poolId)
                    }.onFailure { e ->
                        Napier.d(e) { "Failed to leave pool locally" }
                    }
                }
            }
            .map {}

    /**
     * Shared by fetchPoolDetail and joinPool; a failed result writes nothing, and a local write
     * error is only logged.
     */
    private suspend fun storePool(result: ActionResult<out PoolEntity>) {
        result.getOrNull()?.let { pool ->
            runCatching {
                poolLocalDataSource.updateOrInsert(pool)
            }.onFailure { e ->
                Napier.d(e) { "Failed to store pool locally" }
            }
        }
    }
}

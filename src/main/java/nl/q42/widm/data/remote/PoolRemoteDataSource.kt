/*
 * Wraps each call to the remote pool service in a suspend function that runs on the IO dispatcher,
 * adds auth headers from the identity source, and converts the gRPC outcome into an action result
 * with mapGRPCToActionResult. The result's map then turns the response into local entities, domain
 * models, a plain string or Unit. Server avatar paths become full URLs by prefixing
 * storageBaseUrl, which is also passed to the mappers. The class keeps no mutable state of its
 * own.
 */
package nl.q42.widm.data.remote

import com.google.protobuf.Empty
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.pool.v1.ClaimAvatarUploadRequest
import nl.q42.widm.api.pool.v1.ClearAvatarRequest
import nl.q42.widm.api.pool.v1.CreatePoolRequest
import nl.q42.widm.api.pool.v1.GetPoolRequest
import nl.q42.widm.api.pool.v1.JoinPoolRequest
import nl.q42.widm.api.pool.v1.LeavePoolRequest
import nl.q42.widm.api.pool.v1.PoolAvailability
import nl.q42.widm.api.pool.v1.PoolServiceClient
import nl.q42.widm.api.pool.v1.PreviewPoolRequest
import nl.q42.widm.api.pool.v1.ResetJoinTokenRequest
import nl.q42.widm.api.pool.v1.SetAdminRequest
import nl.q42.widm.api.pool.v1.UpdatePoolRequest
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.PoolEntity
import nl.q42.widm.data.local.model.PoolsEntity
import nl.q42.widm.data.mapper.toDetailEntity
import nl.q42.widm.data.mapper.toPoolMemberEntity
import nl.q42.widm.domain.model.PoolPreview

@Singleton
class PoolRemoteDataSource(
    private val identityLocalDataSource: IdentityLocalDataSource,
    private val poolServiceClient: PoolServiceClient,
    private val storageBaseUrl: String
) {
    /**
     * The avatar URL is built by plain concatenation: a base of "B/" and an avatarPath of
     * "pools/1.png" give "B/pools/1.png". No separator is added, so the base must supply any
     * separator that is needed.
     */
    suspend fun claimAvatarUpload(poolId: String, claimId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            // Auth headers are read on every call inside the IO context, so each request carries
            // whatever the identity source holds at that moment.
            poolServiceClient.claimAvatarUpload(ClaimAvatarUploadRequest(poolId, claimId), identityLocalDataSource.authHeaders())
        }.map { storageBaseUrl + it.avatarPath }
    }

    /**
     * Mapping to an empty lambda discards the response body and leaves only success or failure,
     * with Unit as the value.
     */
    suspend fun clearAvatar(poolId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.clearAvatar(ClearAvatarRequest(poolId), identityLocalDataSource.authHeaders())
        }.map { }
    }

    suspend fun createPool(name: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.createPool(CreatePoolRequest(name), identityLocalDataSource.authHeaders())
        }.map {
            // Builds the detail entity inline rather than through toDetailEntity. Each `!!` throws
            // a NullPointerException if the response has no pool. memberCount comes from the size
            // of the returned members list, and avatarUrl stays null when the server sends no
            // avatar path.
            PoolEntity.DetailEntity(
                poolId = it.pool!!.poolId,
                name = it.pool!!.name,
                avatarUrl = it.pool!!.avatarPath?.let { path -> storageBaseUrl + path },
                memberCount = it.pool!!.members.size,
                joinToken = it.pool!!.joinToken,
                members = it.pool!!.members.map { member -> member.toPoolMemberEntity(storageBaseUrl) },
                adminUserId = it.pool!!.adminUserId,
                finalIsWinner = it.pool!!.finalIsWinner,
                finalWinnerUserIds = it.pool!!.finalWinnerUserIds
            )
        }
    }

    /**
     * Like joinPool, this requires a pool in the response and passes the URL prefix to the mapper.
     */
    suspend fun getPool(poolId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.getPool(GetPoolRequest(poolId), identityLocalDataSource.authHeaders())
        }.map { it.pool!!.toDetailEntity(storageBaseUrl) }
    }

    /**
     * The request body is the protobuf Empty singleton, because listing pools takes no parameters.
     */
    suspend fun getPools() = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.getPools(Empty.getDefaultInstance(), identityLocalDataSource.authHeaders())
        }.map { response ->
            PoolsEntity(response.pools.associate {
                // The map is keyed by poolId through associate, so an empty list gives an empty
                // PoolsEntity, and a repeated poolId keeps only the last summary. Summaries use
                // the server's memberCount rather than a members list.
                it.poolId to PoolEntity.SummaryEntity(
                    poolId = it.poolId,
                    name = it.name,
                    avatarUrl = it.avatarPath?.let { path -> storageBaseUrl + path },
                    memberCount = it.memberCount,
                    finalIsWinner = it.finalIsWinner
                )
            })
        }
    }

    /**
     * Maps the server pool straight onto the domain PoolPreview, skipping the local entity layer,
     * and keeps only the name, admin username and availability.
     */
    suspend fun previewPool(joinToken: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.previewPool(PreviewPoolRequest(joinToken), identityLocalDataSource.authHeaders())
        }.map {
            PoolPreview(
                name = it.pool!!.name,
                adminUsername = it.pool!!.adminUsername,
                availability = when (it.pool!!.availability) {
                    PoolAvailability.AVAILABLE -> nl.q42.widm.domain.model.PoolAvailability.AVAILABLE
                    PoolAvailability.POOL_EXHAUSTED -> nl.q42.widm.domain.model.PoolAvailability.POOL_EXHAUSTED
                    // An unspecified availability reaches the domain as NOT_FOUND. This when is
                    // used as an expression and must stay exhaustive, so a new server value needs
                    // its own branch here.
                    PoolAvailability.UNSPECIFIED -> nl.q42.widm.domain.model.PoolAvailability.NOT_FOUND
                    PoolAvailability.USER_EXHAUSTED -> nl.q42.widm.domain.model.PoolAvailability.USER_EXHAUSTED
                    is PoolAvailability.UNRECOGNIZED -> nl.q42.widm.domain.model.PoolAvailability.UNRECOGNIZED
                }
            )
        }
    }

    suspend fun joinPool(joinToken: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.joinPool(JoinPoolRequest(joinToken), identityLocalDataSource.authHeaders())
        }.map { it.pool!!.toDetailEntity(storageBaseUrl) }
    }

    suspend fun leavePool(poolId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.leavePool(LeavePoolRequest(poolId), identityLocalDataSource.authHeaders())
        }.map { }
    }

    /**
     * Yields only the new join token string from the response.
     */
    suspend fun resetJoinToken(poolId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.resetJoinToken(ResetJoinTokenRequest(poolId), identityLocalDataSource.authHeaders())
        }.map { it.joinToken }
    }

    suspend fun setAdmin(poolId: String, newAdminUserId: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.setAdmin(SetAdminRequest(poolId, newAdminUserId), identityLocalDataSource.authHeaders())
        }.map { }
    }

    /**
     * Success carries no data and the updated pool is not returned, so a fresh view of the pool
     * needs a separate getPool call.
     */
    suspend fun updatePool(poolId: String, name: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            poolServiceClient.updatePool(UpdatePoolRequest(poolId, name), identityLocalDataSource.authHeaders())
        }.map { }
    }
}

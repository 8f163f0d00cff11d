/*
 * Calls the user profile service over Connect RPC for four profile operations, each as a unary
 * call run on the IO dispatcher. Every call sends the auth headers from IdentityLocalDataSource
 * and a MethodSpec naming the RPC and its request and response types. The call runs inside
 * mapGRPCToActionResult, and map then turns the response into what callers receive: an avatar URL,
 * a ProfileEntity or Unit.
 */
package nl.q42.widm.data.remote

import com.connectrpc.MethodSpec
import com.google.protobuf.Empty
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.user.v1.ClaimAvatarUploadRequest
import nl.q42.widm.api.user.v1.ClaimAvatarUploadResponse
import nl.q42.widm.api.user.v1.GetProfileResponse
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.api.user.v1.UserProfileServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.ProfileEntity
import nl.q42.widm.data.mapper.toProfileEntity

/**
 * storageBaseUrl is prepended unchanged to avatar paths in claimAvatarUpload and handed to
 * toProfileEntity in getProfile.
 */
@Singleton
class ProfileRemoteDataSource(
    private val userProfileServiceClient: UserProfileServiceClient,
    private val storageBaseUrl: String,
    private val identityLocalDataSource: IdentityLocalDataSource,
) {
    /** On success returns the avatar URL built from the storage base URL and the returned avatar path. */
    suspend fun claimAvatarUpload(claimId: String): ActionResult<String> = withContext(Dispatchers.IO) {
        // The URL is plain string concatenation with no separator added: base "cdn/" and path
        // "a.png" give "cdn/a.png", while base "cdn" would give "cdna.png".
        mapGRPCToActionResult {
            val request = ClaimAvatarUploadRequest(claimId = claimId)
            // authHeaders() is called anew for each request rather than stored by this class.
            userProfileServiceClient.client.unary(
                request,
                identityLocalDataSource.authHeaders(),
                MethodSpec(
                    "user.v1.UserProfileService/ClaimAvatarUpload",
                    ClaimAvatarUploadRequest::class,
                    ClaimAvatarUploadResponse::class,
                ),
            )
        }.map { response ->
            storageBaseUrl + response.avatarPath
        }
    }

    suspend fun clearAvatar(): ActionResult<Unit> = withContext(Dispatchers.IO) {
        // map {} discards the Empty response, so the caller gets ActionResult<Unit> carrying no
        // response data.
        mapGRPCToActionResult {
            userProfileServiceClient.client.unary(
                Empty.getDefaultInstance(),
                identityLocalDataSource.authHeaders(),
                MethodSpec(
                    "user.v1.UserProfileService/ClearAvatar",
                    Empty::class,
                    Empty::class,
                ),
            )
        }.map {}
    }

    /**
     * When the response has no profile, a ProfileEntity with only the response's userId, four
     * nulls and false is built instead, so a successful call always yields an entity.
     */
    suspend fun getProfile(): ActionResult<ProfileEntity> = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            userProfileServiceClient.client.unary(
                Empty.getDefaultInstance(),
                identityLocalDataSource.authHeaders(),
                MethodSpec(
                    "user.v1.UserProfileService/GetProfile",
                    Empty::class,
                    GetProfileResponse::class,
                ),
            )
        }.map { response ->
            response.profile?.toProfileEntity(response.userId, storageBaseUrl)
                ?: ProfileEntity(response.userId, null, null, null, null, false)
        }
    }

    suspend fun setProfile(
        displayName: String,
        gender: Gender,
        age: Int,
    ): ActionResult<Unit> = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            // All three arguments go into the request, and the Empty response is dropped by map.
            userProfileServiceClient.client.unary(
                SetProfileRequest(displayName = displayName, gender = gender, age = age),
                identityLocalDataSource.authHeaders(),
                MethodSpec(
                    "user.v1.UserProfileService/SetProfile",
                    SetProfileRequest::class,
                    Empty::class,
                ),
            )
        }.map { }
    }
}

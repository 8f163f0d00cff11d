/*
 * Sends this device's notification token to the user profile service, tagged as an Android device.
 * The call is a unary Connect call run on the IO dispatcher. Auth headers are read from
 * IdentityLocalDataSource on each call, and mapGRPCToActionResult turns the outcome into an
 * ActionResult.
 */
package nl.q42.widm.data.remote

import com.connectrpc.MethodSpec
import com.google.protobuf.Empty
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.user.v1.DeviceType
import nl.q42.widm.api.user.v1.SetNotificationTokenRequest
import nl.q42.widm.api.user.v1.UserProfileServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource

@Singleton
class FCMRemoteDataSource(
    private val userProfileServiceClient: UserProfileServiceClient,
    private val identityLocalDataSource: IdentityLocalDataSource
) {
    /**
     * Success carries Unit because map drops the Empty reply, so callers only learn whether
     * the token was stored.
     */
    suspend fun setToken(token: String) = withContext(Dispatchers.IO) {
        mapGRPCToActionResult {
            // The MethodSpec pairs the service method path with the request type and the Empty
            // reply type that the response is decoded into.
            userProfileServiceClient.client.unary(
                SetNotificationTokenRequest(
                    notificationToken = token,
                    deviceType = DeviceType.ANDROID
                ),
                identityLocalDataSource.authHeaders(),
                MethodSpec(
                    "user.v1.UserProfileService/SetNotificationToken",
                    SetNotificationTokenRequest::class,
                    Empty::class
                ),
            )
        }.map { }
    }
}

/*
 * Wraps the identity service's RPCs for password change, account deletion, password login,
 * sign-up, Google login and password reset, running each on the IO dispatcher. Every call goes
 * through mapGRPCToActionResult, and its result is then mapped. Calls with nothing to return are
 * reduced to Unit. Login-style calls turn the response credentials into an IdentityEntity and
 * convert any user state using storageBaseUrl. Only changePassword and deleteAccount send
 * IdentityLocalDataSource.authHeaders(); the other calls pass an empty header map and need no
 * stored session.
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
import nl.q42.widm.api.identity.v1.ChangePasswordRequest
import nl.q42.widm.api.identity.v1.IdentityServiceClient
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.Provider
import nl.q42.widm.api.identity.v1.ProviderLoginRequest
import nl.q42.widm.api.identity.v1.ResetPasswordRequest
import nl.q42.widm.api.identity.v1.SendPasswordResetTokenRequest
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.local.model.IdentityEntity
import nl.q42.widm.data.local.model.IdentityWithUserStateAndTempPasswordEntity
import nl.q42.widm.data.local.model.IdentityWithUserStateEntity
import nl.q42.widm.data.mapper.toUserStateEntity

@Singleton
class IdentityRemoteDataSource(
  private val identityServiceClient: IdentityServiceClient,
  private val localDataSource: IdentityLocalDataSource,
  private val storageBaseUrl: String
) {
  suspend fun changePassword(
    oldPassword: String,
    newPassword: String
  ): ActionResult<Unit> = withContext(Dispatchers.IO) {
    mapGRPCToActionResult {
      // Uses the raw unary client with an explicit MethodSpec that names the ChangePassword route,
      // the request type and the Empty response type. The Empty reply is then discarded by map {}.
      identityServiceClient.client.unary(
        ChangePasswordRequest(oldPassword, newPassword),
        localDataSource.authHeaders(),
        MethodSpec(
          "identity.v1.IdentityService/ChangePassword",
          ChangePasswordRequest::class,
          Empty::class
        )
      )
    }.map {}
  }

  suspend fun deleteAccount(): ActionResult<Unit> = withContext(Dispatchers.IO) {
    mapGRPCToActionResult {
      // Follows the same raw unary pattern as changePassword, but with an Empty request. The
      // request carries no account data, so only the auth headers go with it.
      identityServiceClient.client.unary(
        Empty.getDefaultInstance(),
        localDataSource.authHeaders(),
        MethodSpec(
          "identity.v1.IdentityService/DeleteAccount",
          Empty::class,
          Empty::class
        )
      )
    }.map {}
  }

  suspend fun passwordLogin(
    email: String,
    password: String
  ): ActionResult<IdentityWithUserStateEntity> =
    withContext(Dispatchers.IO) {
      mapGRPCToActionResult {
        identityServiceClient.passwordLogin(PasswordLoginRequest(email, password), emptyMap())
      }.map {
        // userJWT and identityJWT are read from the response's credentials block. userState stays
        // null when the response has none; otherwise toUserStateEntity is given storageBaseUrl.
        IdentityWithUserStateEntity(
          IdentityEntity(userJWT = it.credentials!!.userJwt, identityJWT = it.credentials!!.identityJwt),
          it.userState?.toUserStateEntity(storageBaseUrl)
        )
      }
    }

  suspend fun passwordSignup(
    email: String,
    password: String
  ): ActionResult<IdentityWithUserStateEntity> =
    withContext(Dispatchers.IO) {
      mapGRPCToActionResult {
        identityServiceClient.passwordSignUp(PasswordSignUpRequest(email, password), emptyMap())
      }.map {
        IdentityWithUserStateEntity(
          IdentityEntity(userJWT = it.credentials!!.userJwt, identityJWT = it.credentials!!.identityJwt),
          userState = it.userState?.toUserStateEntity(storageBaseUrl)
        )
      }
    }

  suspend fun providerLogin(
    googleIdToken: String
  ): ActionResult<IdentityWithUserStateEntity> =
    withContext(Dispatchers.IO) {
      mapGRPCToActionResult {
        // The ID token is always sent with Provider.GOOGLE, so this method offers no way to pick
        // another provider.
        identityServiceClient.providerLogin(ProviderLoginRequest(Provider.GOOGLE, googleIdToken), emptyMap())
      }.map {
        IdentityWithUserStateEntity(
          IdentityEntity(userJWT = it.credentials!!.userJwt, identityJWT = it.credentials!!.identityJwt),
          it.userState?.toUserStateEntity(storageBaseUrl)
        )
      }
    }

  suspend fun resetPassword(
    email: String,
    token: String
  ): ActionResult<IdentityWithUserStateAndTempPasswordEntity> = withContext(Dispatchers.IO) {
    mapGRPCToActionResult {
      identityServiceClient.resetPassword(ResetPasswordRequest(email, token), emptyMap())
    }.map {
      // The arguments are positional: user JWT first, identity JWT second, the same order named in
      // the login mappings. The temporary password from the response is passed through unchanged.
      IdentityWithUserStateAndTempPasswordEntity(
        IdentityEntity(it.credentials!!.userJwt, it.credentials!!.identityJwt),
        it.userState?.toUserStateEntity(storageBaseUrl),
        it.temporaryPassword
      )
    }
  }

  suspend fun sendPasswordResetToken(
    email: String
  ): ActionResult<Unit> = withContext(Dispatchers.IO) {
    mapGRPCToActionResult {
      // Only success or failure reaches the caller; map {} drops the response body.
      identityServiceClient.sendPasswordResetToken(SendPasswordResetTokenRequest(email), emptyMap())
    }.map {}
  }
}

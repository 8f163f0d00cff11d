/*
 * Declares the five identity calls as suspending functions. Each takes a request message and a
 * header map from name to a list of values, and returns a ResponseMessage of the matching response
 * type. IdentityServiceClient implements this interface, so code typed against it accepts any
 * implementation.
 */
package nl.q42.widm.api.identity.v1

import com.connectrpc.ResponseMessage
import com.google.protobuf.Empty

public interface IdentityServiceClientInterface {
    public suspend fun resetPassword(request: ResetPasswordRequest, headers: Map<String, List<String>>):
            ResponseMessage<ResetPasswordResponse>

    public suspend fun providerLogin(request: ProviderLoginRequest, headers: Map<String, List<String>>):
            ResponseMessage<ProviderLoginResponse>

    public suspend fun passwordLogin(request: PasswordLoginRequest, headers: Map<String, List<String>>):
            ResponseMessage<PasswordLoginResponse>

    public suspend fun passwordSignUp(request: PasswordSignUpRequest, headers: Map<String, List<String>>):
            ResponseMessage<PasswordSignUpResponse>

    public suspend fun sendPasswordResetToken(request: SendPasswordResetTokenRequest, headers: Map<String, List<String>>):
            ResponseMessage<Empty>
}

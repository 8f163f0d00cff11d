/*
 * Sends each identity call to the server as a unary Connect RPC through the given protocol client.
 * Every method builds a MethodSpec from the "identity.v1.IdentityService/<Method>" path and its
 * request and response classes. It then hands the request, the caller's headers and that spec to
 * client.unary and returns the resulting ResponseMessage. The class holds no state besides the
 * client, so the calls do not depend on each other and need no fixed order.
 */
package nl.q42.widm.api.identity.v1

import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage
import com.google.protobuf.Empty

public class IdentityServiceClient(public val client: ProtocolClientInterface) : IdentityServiceClientInterface {
    /**
     * The path string must match the service and method name the server serves, or the request
     * reaches a procedure the server does not know.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest, headers: Map<String, List<String>>): ResponseMessage<ResetPasswordResponse> {
        val methodSpec = MethodSpec(
            "identity.v1.IdentityService/ResetPassword",
            ResetPasswordRequest::class,
            ResetPasswordResponse::class,
        )

        // client.unary decodes the reply into the response class named in the spec and passes the
        // headers on unchanged.
        return client.unary(
            request,
            headers,
            methodSpec
        )
    }

    override suspend fun providerLogin(request: ProviderLoginRequest, headers: Map<String, List<String>>): ResponseMessage<ProviderLoginResponse> {
        val methodSpec = MethodSpec(
            "identity.v1.IdentityService/ProviderLogin",
            ProviderLoginRequest::class,
            ProviderLoginResponse::class,
        )

        return client.unary(
            request,
            headers,
            methodSpec
        )
    }

    override suspend fun passwordLogin(request: PasswordLoginRequest, headers: Map<String, List<String>>): ResponseMessage<PasswordLoginResponse> {
        val methodSpec = MethodSpec(
            "identity.v1.IdentityService/PasswordLogin",
            PasswordLoginRequest::class,
            PasswordLoginResponse::class,
        )

        return client.unary(
            request,
            headers,
            methodSpec
        )
    }

    override suspend fun passwordSignUp(request: PasswordSignUpRequest, headers: Map<String, List<String>>): ResponseMessage<PasswordSignUpResponse> {
        val methodSpec = MethodSpec(
            "identity.v1.IdentityService/PasswordSignUp",
            PasswordSignUpRequest::class,
            PasswordSignUpResponse::class,
        )

        return client.unary(
            request,
            headers,
            methodSpec
        )
    }

    /**
     * Uses protobuf Empty as the response class, so a successful call carries no fields to read.
     */
    override suspend fun sendPasswordResetToken(request: SendPasswordResetTokenRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> {
        val methodSpec = MethodSpec(
            "identity.v1.IdentityService/SendPasswordResetToken",
            SendPasswordResetTokenRequest::class,
            Empty::class,
        )

        return client.unary(
            request,
            headers,
            methodSpec
        )
    }
}

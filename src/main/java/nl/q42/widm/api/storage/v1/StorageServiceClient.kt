/*
 * Sends the avatar upload URL request as a unary RPC through the given protocol client and returns
 * the typed response.
 */
package nl.q42.widm.api.storage.v1

import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage

public class StorageServiceClient(private val client: ProtocolClientInterface) :
    StorageServiceClientInterface {
    /**
     * The method path and the request and response classes must match the server's definition for
     * the call to resolve.
     */
    public suspend fun getAvatarUploadUrl(request: GetAvatarUploadUrlRequest, headers: Map<String, List<String>>): ResponseMessage<GetAvatarUploadUrlResponse> =
        client.unary(
            request,
            headers,
            MethodSpec("storage.v1.StorageService/GetAvatarUploadUrl", GetAvatarUploadUrlRequest::class, GetAvatarUploadUrlResponse::class),
        )
}

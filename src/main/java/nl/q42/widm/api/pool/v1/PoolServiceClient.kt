/*
 * Carries out pool.v1.PoolService calls over the injected ProtocolClientInterface, each as a
 * suspending unary request. Every method builds a MethodSpec holding the path plus the request and
 * response classes. The client uses these to encode the request and decode the reply, and the
 * method hands back its ResponseMessage untouched. No state is kept beyond the client, so calls
 * can be made in any order.
 */
package nl.q42.widm.api.pool.v1

import com.google.protobuf.Empty
import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage

/**
 * Wraps a Connect protocol client to back PoolServiceClientInterface. Each call sends one unary
 * request on the path `pool.v1.PoolService/<Method>`.
 */
public class PoolServiceClient(
  private val client: ProtocolClientInterface,
) : PoolServiceClientInterface {
  /**
   * Needs no input beyond headers, as the request type is Empty. headers maps each name to its
   * list of values and is forwarded unchanged.
   */
  public suspend fun getPools(request: Empty, headers: Map<String, List<String>>): ResponseMessage<GetPoolsResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/GetPools", Empty::class, GetPoolsResponse::class))

  /**
   * Errors are not thrown here. The ResponseMessage is returned as the client built it, so callers
   * check for success or failure themselves.
   */
  public suspend fun getPool(request: GetPoolRequest, headers: Map<String, List<String>>): ResponseMessage<GetPoolResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/GetPool", GetPoolRequest::class, GetPoolResponse::class))

  public suspend fun createPool(request: CreatePoolRequest, headers: Map<String, List<String>>): ResponseMessage<CreatePoolResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/CreatePool", CreatePoolRequest::class, CreatePoolResponse::class))

  /**
   * The reply type is Empty, so a success carries no body to read.
   */
  public suspend fun updatePool(request: UpdatePoolRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/UpdatePool", UpdatePoolRequest::class, Empty::class))

  public suspend fun clearAvatar(request: ClearAvatarRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/ClearAvatar", ClearAvatarRequest::class, Empty::class))

  /**
   * The path is a plain string, so a mismatch with the server's method name is not caught at
   * compile time.
   */
  public suspend fun claimAvatarUpload(request: ClaimAvatarUploadRequest, headers: Map<String, List<String>>): ResponseMessage<ClaimAvatarUploadResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/ClaimAvatarUpload", ClaimAvatarUploadRequest::class, ClaimAvatarUploadResponse::class))

  public suspend fun setAdmin(request: SetAdminRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/SetAdmin", SetAdminRequest::class, Empty::class))

  public suspend fun resetJoinToken(request: ResetJoinTokenRequest, headers: Map<String, List<String>>): ResponseMessage<ResetJoinTokenResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/ResetJoinToken", ResetJoinTokenRequest::class, ResetJoinTokenResponse::class))

  /**
   * The class pair in MethodSpec must stay in step with the parameter and return types, since it
   * drives encoding and decoding.
   */
  public suspend fun previewPool(request: PreviewPoolRequest, headers: Map<String, List<String>>): ResponseMessage<PreviewPoolResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/PreviewPool", PreviewPoolRequest::class, PreviewPoolResponse::class))

  public suspend fun joinPool(request: JoinPoolRequest, headers: Map<String, List<String>>): ResponseMessage<JoinPoolResponse> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/JoinPool", JoinPoolRequest::class, JoinPoolResponse::class))

  /**
   * Like updatePool, this call's reply type is Empty.
   */
  public suspend fun leavePool(request: LeavePoolRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
    client.unary(request, headers, MethodSpec("pool.v1.PoolService/LeavePool", LeavePoolRequest::class, Empty::class))
}

/*
 * Exposes two suspend calls. Each builds a method spec from the request and response classes and
 * passes it, with the caller's headers, to the wrapped protocol client.
 */
package nl.q42.widm.api.timeline.v1

import com.google.protobuf.Empty
import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage

/**
 * Wraps the given protocol client; each call sends one unary request on the path
 * `timeline.v1.TimelineService/<Method>`.
 */
class TimelineServiceClient(client: ProtocolClientInterface) : TimelineServiceClientInterface {
    val protocolClient: ProtocolClientInterface = client

    /**
     * Uses the empty message type as the request, so the call needs no input beyond headers.
     */
    suspend fun getTimeLine(request: Empty, headers: Map<String, List<String>>): ResponseMessage<GetTimeLineResponse> =
        protocolClient.unary(request, headers, MethodSpec("timeline.v1.TimelineService/GetTimeLine", Empty::class, GetTimeLineResponse::class))

    /**
     * Follows the same unary pattern, differing only in path and request type.
     */
    suspend fun getTimeLineForPeer(request: GetTimeLineForPeerRequest, headers: Map<String, List<String>>): ResponseMessage<GetTimeLineForPeerResponse> =
        protocolClient.unary(
            request,
            headers,
            MethodSpec("timeline.v1.TimelineService/GetTimeLineForPeer", GetTimeLineForPeerRequest::class, GetTimeLineForPeerResponse::class),
        )
}

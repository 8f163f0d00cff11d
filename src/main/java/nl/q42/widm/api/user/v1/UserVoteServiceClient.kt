/*
 * Client for the user vote service with two suspend calls. One sends a vote update and gets an
 * empty reply. The other sends an empty request and gets the user's episode result.
 */
package nl.q42.widm.api.user.v1

import com.google.protobuf.Empty
import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage

/**
 * Holds the protocol client; each call sends one unary request on the path
 * `user.v1.UserVoteService/<Method>`.
 */
public class UserVoteServiceClient(
    public val client: ProtocolClientInterface,
) : UserVoteServiceClientInterface {
    /**
     * Posts the vote update, and a successful reply carries only an empty message.
     */
    public suspend fun updateVote(request: UpdateVoteRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
        client.unary(request, headers, MethodSpec("user.v1.UserVoteService/UpdateVote", UpdateVoteRequest::class, Empty::class))

    /**
     * Takes no input beyond headers, so the request is an Empty message, and the reply is decoded
     * as GetUserEpisodeResultResponse.
     */
    public suspend fun getUserEpisodeResult(request: Empty, headers: Map<String, List<String>>): ResponseMessage<GetUserEpisodeResultResponse> =
        client.unary(
            request,
            headers,
            MethodSpec("user.v1.UserVoteService/GetUserEpisodeResult", Empty::class, GetUserEpisodeResultResponse::class),
        )
}

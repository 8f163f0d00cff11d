/*
 * Client for the user question service, whose single call posts an answer and receives an empty
 * message back.
 */
package nl.q42.widm.api.user.v1

import com.google.protobuf.Empty
import com.connectrpc.MethodSpec
import com.connectrpc.ProtocolClientInterface
import com.connectrpc.ResponseMessage

/**
 * Holds the protocol client and sends the question service's one unary call.
 */
public class UserQuestionServiceClient(
    public val client: ProtocolClientInterface,
) : UserQuestionServiceClientInterface {
    /**
     * Sends the request with the given headers as one unary call. The MethodSpec names the route
     * and the request and response classes used to encode and decode.
     */
    public suspend fun answerQuestion(request: AnswerQuestionRequest, headers: Map<String, List<String>>): ResponseMessage<Empty> =
        client.unary(request, headers, MethodSpec("user.v1.UserQuestionService/AnswerQuestion", AnswerQuestionRequest::class, Empty::class))
}

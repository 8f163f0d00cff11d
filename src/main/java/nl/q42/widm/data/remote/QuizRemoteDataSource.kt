/*
 * Sends the user's choice for an episode's quiz question through the gRPC client on the IO
 * dispatcher and reports the outcome as an ActionResult.
 */
package nl.q42.widm.data.remote

import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.user.v1.AnswerQuestionRequest
import nl.q42.widm.api.user.v1.UserQuestionServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource

@Singleton
class QuizRemoteDataSource(
    private val userQuestionServiceClient: UserQuestionServiceClient,
    private val identityLocalDataSource: IdentityLocalDataSource,
) {
    suspend fun setMyQuizQuestionAnswer(episodeId: Int, choiceId: String): ActionResult<Unit> = withContext(Dispatchers.IO) {
        // Auth headers are fetched on each call, and the trailing map discards the gRPC response
        // so that success carries only Unit.
        mapGRPCToActionResult {
            userQuestionServiceClient.answerQuestion(
                request = AnswerQuestionRequest(
                    episodeId = episodeId,
                    choiceId = choiceId
                ),
                headers = identityLocalDataSource.authHeaders()
            )
        }.map {}
    }
}

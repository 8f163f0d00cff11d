/*
 * Submits the chosen answer for an episode's quiz question through the quiz repository on
 * Dispatchers.Default, passing back the repository's ActionResult unchanged to the caller.
 */
package nl.q42.widm.domain.usecase.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.QuizRepository

class SetMyQuizQuestionAnswerUseCase(
    private val quizRepository: QuizRepository,
) {
    suspend fun setMyChoiceId(episodeId: Int, choiceId: String): ActionResult<Unit> =
        withContext(Dispatchers.Default) {
            quizRepository.submitMyQuizQuestionAnswer(episodeId, choiceId)
        }
}

/*
 * Reads the locally stored answer choice for an episode on Dispatchers.Default and returns its raw
 * string value, or null when none is stored.
 */
package nl.q42.widm.domain.usecase.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.repo.QuizRepository

class GetMyQuizQuestionAnswerUseCase(
    private val quizRepository: QuizRepository,
) {
    suspend fun getMyChoiceId(episodeId: Int): String? = withContext(Dispatchers.Default) {
        val choiceId: ChoiceId? = quizRepository.getQuizQuestionAnswerLocally(episodeId)
        choiceId
    }?.value
}

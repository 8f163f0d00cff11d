/*
 * Emits the quiz question from the public config, or null if the config has none or the stored
 * last-answered episode matches that question's episode. Any new emission from either source
 * recomputes the result, and repeated equal values are dropped.
 */
package nl.q42.widm.domain.usecase.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.domain.model.CurrentQuestion
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.usecase.PublicConfigFlowUseCase

class GetCurrentUnansweredQuestionFlowUseCase(
    private val publicConfigFlowUseCase: PublicConfigFlowUseCase,
    private val quizRepository: QuizRepository,
) {
    fun currentQuestionFlow(): Flow<CurrentQuestion?> {
        // combine waits until both flows have emitted once, then reruns on each new value from
        // either; this check runs on Dispatchers.Default.
        return combine(
            publicConfigFlowUseCase.observePublicConfig(),
            quizRepository.observeLastQuizAnswerEpisodeId(),
        ) { config, answeredEpisodeId ->
            val currentQuestion = config.currentQuestion ?: return@combine null

            // If answer is already given, then return null to show no questions
            if (answeredEpisodeId == EpisodeId(currentQuestion.episodeId)) {
                null
            } else {
                currentQuestion
            }
        }.distinctUntilChanged().flowOn(Dispatchers.Default)
    }
}

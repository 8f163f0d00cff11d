package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.domain.model.EpisodeId

/** Reads quiz progress and persists user answers. */
interface QuizRepository {
    suspend fun getQuizQuestions(): List<Any?>

    /**
     * Takes the same arguments as submitQuizAnswer; callers choose between the two.
     */
    suspend fun updateQuizAnswer(questionId: Int, candidateId: String)

    suspend fun submitQuizAnswer(questionId: Int, candidateId: String)

    /**
     * Emits null when there is no episode id to report.
     */
    fun observeLastQuizAnswerEpisodeId(): Flow<EpisodeId?>

    suspend fun getQuizResult(episodeId: EpisodeId): Any?
}

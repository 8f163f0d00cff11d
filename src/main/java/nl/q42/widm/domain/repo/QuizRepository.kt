package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId

/** Reads quiz progress and persists user answers. */
interface QuizRepository {
    suspend fun clearData()

    /**
     * Stores an answer the server already holds, locally only.
     */
    suspend fun updateQuizAnswer(episodeId: Int, choiceId: String)

    suspend fun submitMyQuizQuestionAnswer(episodeId: Int, choiceId: String): ActionResult<Unit>

    /**
     * Emits null when there is no episode id to report.
     */
    fun observeLastQuizAnswerEpisodeId(): Flow<EpisodeId?>

    suspend fun getQuizQuestionAnswerLocally(episodeId: Int): ChoiceId?
}

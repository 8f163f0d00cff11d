/*
 * Routes quiz answers between a local store and a remote service. updateQuizAnswer writes only
 * locally, while submitMyQuizQuestionAnswer sends to the remote first and writes locally only if
 * that succeeds. Reads of an answer, and observation of the last answered episode, come from the
 * local store alone, and clearData wipes only that store.
 */
package nl.q42.widm.data.repo

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.data.local.QuizLocalDataSource
import nl.q42.widm.data.remote.QuizRemoteDataSource
import nl.q42.widm.domain.model.ChoiceId
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.repo.QuizRepository

class QuizRepositoryImpl(
    private val quizLocalDataSource: QuizLocalDataSource,
    private val quizRemoteDataSource: QuizRemoteDataSource
) : QuizRepository {
    /**
     * Wraps the raw Int and String ids into EpisodeId and ChoiceId and makes no remote call.
     */
    override suspend fun updateQuizAnswer(episodeId: Int, choiceId: String) {
        quizLocalDataSource.setMyQuizQuestionAnswer(EpisodeId(episodeId), ChoiceId(choiceId))
    }

    override suspend fun clearData() {
        quizLocalDataSource.clearData()
    }

    override suspend fun submitMyQuizQuestionAnswer(episodeId: Int, choiceId: String): ActionResult<Unit> {
        return when (
            val actionResult =
                quizRemoteDataSource.setMyQuizQuestionAnswer(episodeId, choiceId)
        ) {
            is ActionResult.Error -> {
                // On error the local answer is left as it was, and the remote error is returned
                // unchanged.
                actionResult
            }

            is ActionResult.Success -> {
                // Only store the answer locally once the server accepted it
                quizLocalDataSource.setMyQuizQuestionAnswer(EpisodeId(episodeId), ChoiceId(choiceId))
                actionResult
            }
        }
    }

    override fun observeLastQuizAnswerEpisodeId() =
        quizLocalDataSource.getLastQuizQuestionAnswerEpisodeId()

    override suspend fun getQuizQuestionAnswerLocally(episodeId: Int) =
        quizLocalDataSource.getMyQuizQuestionAnswer(EpisodeId(episodeId))
}

/*
 * Turns the repository's stream of episode results into a stream of user scores, each wrapped as a
 * successful ActionResult.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.UserScore
import nl.q42.widm.domain.repo.UserEpisodeResultRepository

class UserPointsFlowUseCase(
    private val userEpisodeResultRepository: UserEpisodeResultRepository,
) {

    operator fun invoke(): Flow<ActionResult<UserScore>> {
        // Null emissions are dropped rather than mapped, so collectors see nothing until a result
        // exists, and this flow never emits a failed ActionResult.
        return userEpisodeResultRepository.getUserEpisodeResultFlow()
            .filterNotNull()
            .map { episodeScore ->
                val result = ActionResult.Success(
                    UserScore(episodeScore.score)
                )
                result
            }
    }
}

/*
 * Triggers a timeline fetch for the local user whenever the last calculated episode, the episode
 * of the last quiz answer or the local profile changes. combine emits only after each of the three
 * sources has produced a value, and each fetchTimeline result is emitted downstream on
 * Dispatchers.Default.
 */
package nl.q42.widm.domain.usecase.timeline

import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.repo.TimelineRepository
import nl.q42.widm.domain.repo.TimelineSpec
import nl.q42.widm.domain.usecase.episodes.GetLastCalculatedEpisodeFlowUseCase

class FetchCurrentUserTimelineOnEpisodeChangeUseCase(
    private val timelineRepository: TimelineRepository,
    private val profileRepository: ProfileRepository,
    private val quizRepository: QuizRepository,
    private val getLastCalculatedEpisodeFlowUseCase: GetLastCalculatedEpisodeFlowUseCase,
) {
    operator fun invoke(): Flow<ActionResult<Unit>?> {
        return combine(
            getLastCalculatedEpisodeFlowUseCase(),
            quizRepository.observeLastQuizAnswerEpisodeId(),
            profileRepository.getLocalProfileFlow(),
        ) { lastCalculatedEpisodeId, lastQuizEpisodeId, localProfile ->
            if (lastCalculatedEpisodeId == null || localProfile?.id == null) {
                Napier.wtf { "No calculated episode or profile found, not fetching timeline" }
                // filterNotNull drops the null returned here, so skipped combinations emit
                // nothing.
                return@combine null
            }

            timelineRepository.fetchTimeline(
                spec = TimelineSpec.CurrentUser(localProfile.id),
                lastCalculatedEpisodeId = lastCalculatedEpisodeId,
                lastGivenAnswerEpisodeId = lastQuizEpisodeId,
                force = false,
            )
        }
            .filterNotNull()
            .flowOn(Dispatchers.Default)
    }
}

/*
 * Turns a flow of stored timeline entities into a flow of domain Timeline values, converting each
 * emission as it arrives. Collecting it collects the upstream flow and emits one value for each
 * upstream value, in the same order; a null upstream value becomes a null Timeline. The conversion
 * copies score and molBonus, wraps each item's episode id in EpisodeId, maps the question by its
 * subtype, and maps each vote's candidate state one to one onto the domain enum.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.data.local.model.TimelineCandidateStateEntity
import nl.q42.widm.data.local.model.TimelineEntity
import nl.q42.widm.data.local.model.TimelineQuestionEntity
import nl.q42.widm.domain.model.EpisodeId
import nl.q42.widm.domain.model.Timeline
import nl.q42.widm.domain.model.TimelineCandidateState
import nl.q42.widm.domain.model.TimelineItem
import nl.q42.widm.domain.model.TimelineQuestion
import nl.q42.widm.domain.model.TimelineVote

/**
 * Implements Flow directly, so nothing runs until collect is called, and each call to collect
 * starts its own collection of upstream.
 */
class TimelineFlow(private val upstream: Flow<TimelineEntity?>) : Flow<Timeline?> {
    override suspend fun collect(collector: FlowCollector<Timeline?>) {
        // Emitting from inside the upstream collect block keeps both in one coroutine, so a
        // downstream collector that suspends also holds back the upstream.
        upstream
            .collect { value ->
                collector.emit(
                    value?.let {
                        // A null question or null votes stay null and are not replaced with an empty value.
                        Timeline(
                            score = it.score,
                            molBonus = it.molBonus,
                            items = it.items.map { timelineItem ->
                                TimelineItem(
                                    episodeId = EpisodeId(timelineItem.episodeId),
                                    question = timelineItem.question?.let { timelineQuestion: TimelineQuestionEntity ->
                                        when (timelineQuestion) {
                                            is TimelineQuestionEntity.TimelineNoQuestionEntity -> TimelineQuestion.TimelineNoQuestion
                                            is TimelineQuestionEntity.TimelineHasQuestionEntity -> TimelineQuestion.TimelineHasQuestion(
                                                question = timelineQuestion.question,
                                                answer = timelineQuestion.answeredChoiceText,
                                                isCorrect = timelineQuestion.isCorrect,
                                                score = timelineQuestion.score,
                                                isInvalid = timelineQuestion.isInvalid,
                                            )
                                        }
                                    },
                                    votes = timelineItem.votes?.map { vote ->
                                        TimelineVote(
                                            candidateId = vote.candidateId,
                                            timelineCandidateState = when (vote.timelineCandidateState) {
                                                // Each known entity state maps to the domain state
                                                // with the same name; because this when is used as
                                                // an expression with no else branch, any new entity
                                                // constant has to be handled here before the code
                                                // compiles.
                                                TimelineCandidateStateEntity.REMAINED -> TimelineCandidateState.REMAINED
                                                TimelineCandidateStateEntity.ELIMINATED -> TimelineCandidateState.ELIMINATED
                                                TimelineCandidateStateEntity.DROPOUT -> TimelineCandidateState.DROPOUT
                                                TimelineCandidateStateEntity.MOL -> TimelineCandidateState.MOL
                                                // UNRECOGNIZED is reported through debugFatal and
                                                // then mapped to REMAINED, so the rest of the
                                                // timeline is still emitted.
                                                TimelineCandidateStateEntity.UNRECOGNIZED -> {
                                                    debugFatal("TimelineCandidateStateEntity.UNRECOGNIZED")
                                                    TimelineCandidateState.REMAINED
                                                }
                                            },
                                            pointsVoted = vote.pointsVoted
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
            }
    }
}

/*
 * Converts one API timeline item into a TimelineItemEntity holding the episode id, an optional
 * question result and an optional vote list. A question is stored as full details only when the
 * episode is flagged as having one; otherwise it becomes a bare marker. Before the votes are
 * mapped, candidates with an unspecified or unrecognized state are reported and dropped. An absent
 * vote or an absent candidate list leaves the votes null.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.timeline.v1.TimeLineCandidate
import nl.q42.widm.api.timeline.v1.TimeLineCandidateState
import nl.q42.widm.api.timeline.v1.TimeLineItem
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.data.local.model.TimelineCandidateStateEntity
import nl.q42.widm.data.local.model.TimelineItemEntity
import nl.q42.widm.data.local.model.TimelineQuestionEntity
import nl.q42.widm.data.local.model.TimelineVoteEntity

fun TimeLineItem.toTimelineItemEntity(): TimelineItemEntity = TimelineItemEntity(
    episodeId = this.episodeId,
    question = this.question?.let { question ->
        if (question.episodeHasQuestion) {
            // When questionText is missing, debugFatal is called and an empty string is used, so
            // the entity can still be built.
            TimelineQuestionEntity.TimelineHasQuestionEntity(
                question = question.questionText ?: run {
                    debugFatal("$question question is null")
                    ""
                },
                answeredChoiceText = question.answeredChoiceText,
                isCorrect = question.isCorrect,
                score = question.score,
                isInvalid = question.isInvalid,
            )
        } else {
            // If the episode is flagged as having no question, the shared NoQuestion object is
            // stored and every other field of the message is ignored.
            TimelineQuestionEntity.TimelineNoQuestionEntity
        }
    },
    votes = this.vote?.let { vote ->
        vote.candidates?.filter { candidate ->
            val hasInvalidState = candidate.state is TimeLineCandidateState.UNRECOGNIZED ||
                    candidate.state is TimeLineCandidateState.UNSPECIFIED
            // Each invalid candidate is reported separately and then removed, so three candidates
            // with one UNSPECIFIED state yield a list of two votes.
            if (hasInvalidState) {
                debugFatal("$candidate state is not valid")
            }
            !hasInvalidState
        }?.map { candidate: TimeLineCandidate ->
            TimelineVoteEntity(
                candidateId = candidate.candidateId,
                timelineCandidateState = when (val state = candidate.state) {
                    TimeLineCandidateState.REMAINED -> TimelineCandidateStateEntity.REMAINED
                    TimeLineCandidateState.ELIMINATED -> TimelineCandidateStateEntity.ELIMINATED
                    TimeLineCandidateState.DROPOUT -> TimelineCandidateStateEntity.DROPOUT
                    TimeLineCandidateState.MOL -> TimelineCandidateStateEntity.MOL
                    is TimeLineCandidateState.UNRECOGNIZED,
                    TimeLineCandidateState.UNSPECIFIED,
                    -> {
                        // The filter above has already removed these states, but the when must
                        // still list them to be exhaustive.
                        TimelineCandidateStateEntity.UNRECOGNIZED
                    }
                },
                pointsVoted = candidate.pointsVoted,
            )
        }
    },
)

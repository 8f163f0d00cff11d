/*
 * Converts the API PublicConfig message into the PublicConfigEntity that is stored locally. Plain
 * fields are copied as they are. Each optional nested message becomes a nested entity, or null
 * when it is absent. Enum stages are translated to entity stages, and unknown values are either
 * reported or folded into a neutral stage. Missing flags default to false, so panic mode is on
 * only when panicMode is present and enabled.
 */
package nl.q42.widm.data.mapper

import io.github.aakira.napier.Napier
import nl.q42.widm.api.domain.v1.CurrentEpisode
import nl.q42.widm.api.domain.v1.EpisodeStage
import nl.q42.widm.api.domain.v1.PublicConfig
import nl.q42.widm.api.domain.v1.QuestionStage
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.data.local.model.CurrentEpisodeEntity
import nl.q42.widm.data.local.model.CurrentQuestionEntity
import nl.q42.widm.data.local.model.EpisodeQuestionEntity
import nl.q42.widm.data.local.model.EpisodeStageEntity
import nl.q42.widm.data.local.model.FinalResultEntity
import nl.q42.widm.data.local.model.LastCalculatedEpisodeEntity
import nl.q42.widm.data.local.model.PointsSourceEntity
import nl.q42.widm.data.local.model.PublicConfigEntity
import nl.q42.widm.data.local.model.QuestionChoiceEntity
import nl.q42.widm.data.local.model.QuestionStageEntity

/**
 * totalPoints is seeded from initialPoints, whatever the points source says. Both deadlines fall
 * back to 0 when absent and are then moved 10 seconds earlier, so a missing vote deadline is
 * stored as -10 and a deadline of 1000 becomes 990.
 */
fun PublicConfig.toEntity(): PublicConfigEntity = PublicConfigEntity(
    currentEpisode = this.currentEpisode?.let { currentEpisode ->
        CurrentEpisodeEntity(
            episodeId = currentEpisode.episodeId,
            totalPoints = currentEpisode.initialPoints,
            pointsSource = when (val userPointsSource = currentEpisode.userPointsSource) {
                is CurrentEpisode.UserPointsSource.InitialPoints -> {
                    // Both source variants keep only their value, narrowed to Int by toInt(), so
                    // the entity records which kind of source it was plus that number.
                    PointsSourceEntity.InitialPoints(
                        userPointsSource.value.toInt(),
                    )
                }

                is CurrentEpisode.UserPointsSource.ResultEpisodeId -> {
                    PointsSourceEntity.ResultEpisodeId(
                        userPointsSource.value.toInt(),
                    )
                }

                // A config without a points source still gets one: the missing source is logged at
                // debug level and replaced by InitialPoints(0).
                null -> {
                    Napier.d { "UserPointsSource is null" }
                    PointsSourceEntity.InitialPoints(
                        0
                    )
                }
            },
            voteDeadlineEpochSeconds = (currentEpisode.voteDeadline?.seconds ?: 0L) - 10, // Take 10 seconds earlier
            remainingCandidateIds = currentEpisode.remainingCandidateIds,
            stage = when (val stage = currentEpisode.stage) {
                // Known episode stages map one-to-one onto entity stages of the same name.
                EpisodeStage.VOTING_ALLOWED -> EpisodeStageEntity.VOTING_ALLOWED
                EpisodeStage.PUBLISHED -> EpisodeStageEntity.PUBLISHED
                EpisodeStage.VOTING_LOCKED -> EpisodeStageEntity.VOTING_LOCKED
                is EpisodeStage.UNRECOGNIZED,
                EpisodeStage.UNSPECIFIED,
                -> {
                    // Both UNRECOGNIZED and UNSPECIFIED are passed to debugFatal, and if that call
                    // returns, the stage is stored as UNRECOGNIZED.
                    debugFatal("Unknown episode stage: $stage")
                    EpisodeStageEntity.UNRECOGNIZED
                }
            },
        )
    },
    allCandidates = allCandidates,
    lastCalculatedEpisode = lastCalculatedEpisode?.let { lastCalculatedEpisode ->
        LastCalculatedEpisodeEntity(
            episodeId = lastCalculatedEpisode.episodeId,
            maxScore = lastCalculatedEpisode.maxScore,
        )
    },
    currentQuestion = currentQuestion?.let { currentQuestion ->
        CurrentQuestionEntity(
            episodeId = currentQuestion.episodeId,
            stage = when (val stage = currentQuestion.stage) {
                // Question stages map one-to-one while they are known.
                QuestionStage.WAITING -> QuestionStageEntity.Waiting
                QuestionStage.AVAILABLE -> QuestionStageEntity.Available
                QuestionStage.CLOSED -> QuestionStageEntity.Closed
                // Unlike episode stages, an unspecified or unrecognized question stage is not
                // reported; it quietly collapses into NoQuestion together with NO_QUESTION.
                QuestionStage.NO_QUESTION,
                is QuestionStage.UNSPECIFIED,
                is QuestionStage.UNRECOGNIZED,
                -> QuestionStageEntity.NoQuestion
            },
            questionAnswerDeadlineEpochSeconds = (currentQuestion.questionAnswerDeadline?.seconds ?: 0L) - 10, // Take 10 seconds earlier
            question = currentQuestion.question?.let { question ->
                EpisodeQuestionEntity(
                    questionText = question.questionText,
                    questionImgUrl = question.questionImageUrl,
                    choices = question.choices.map { (k, v) ->
                        QuestionChoiceEntity(
                            choiceId = k,
                            answerText = v,
                        )
                    },
                )
            },
        )
    },
    finalResult = finalResult?.let { finalResult ->
        FinalResultEntity(
            episodeId = finalResult.episodeId,
            maxScore = finalResult.maxScore,
            molCandidateId = finalResult.molCandidateId,
        )
    },
    isMolTalkLive = currentMolTalk?.molTalkLive ?: false,
    firstEpisodeId = firstEpisodeId,
    lastEpisodeId = lastEpisodeId,
    additionalHeaders = additionalHeaders,
    isPanicModeEnabled = panicMode?.enabled == true,
)

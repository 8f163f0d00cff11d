/*
 * Serializable local snapshot of one episode's current question stage, where the answer deadline
 * (in epoch seconds) and the question may be null.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrentQuestionEntity(
    val episodeId: Int,
    val stage: QuestionStageEntity,
    val questionAnswerDeadlineEpochSeconds: Long?,
    val question: EpisodeQuestionEntity?,
)

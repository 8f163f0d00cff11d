/*
 * Serializable sealed model of a timeline entry's question: either a question with nullable answer
 * details, or none.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
sealed class TimelineQuestionEntity {
    @Serializable
    data class TimelineHasQuestionEntity(
        val question: String,
        val answeredChoiceText: String?,
        val isCorrect: Boolean?,
        val score: Int?,
        val isInvalid: Boolean?
    ) : TimelineQuestionEntity()

    /**
     * Stateless singleton for entries that have no question.
     */
    @Serializable
    object TimelineNoQuestionEntity : TimelineQuestionEntity()
}

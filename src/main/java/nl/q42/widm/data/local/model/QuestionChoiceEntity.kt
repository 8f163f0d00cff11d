/*
 * Serializable record of one question choice, holding its id and answer text.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionChoiceEntity(
    val choiceId: String,
    val answerText: String,
)

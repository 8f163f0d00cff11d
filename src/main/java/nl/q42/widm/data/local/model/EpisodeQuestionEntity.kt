/*
 * Serializable local record of a question's text, its choices and an optional image URL.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class EpisodeQuestionEntity(
    val questionText: String,
    val choices: List<QuestionChoiceEntity>,
    val questionImgUrl: String?,
)

/*
 * Serializable record pairing an episode id with the id of the chosen choice.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionAnswerEntity(
    val episodeId: Int,
    val choiceId: String,
)

/*
 * Four serializable singleton states for the stage of a question.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, kotlinx serialization records which object was stored in a type
 * field.
 */
@Serializable
sealed class QuestionStageEntity {
    @Serializable
    object NoQuestion : QuestionStageEntity()

    @Serializable
    object Waiting : QuestionStageEntity()

    @Serializable
    object Available : QuestionStageEntity()

    @Serializable
    object Closed : QuestionStageEntity()
}

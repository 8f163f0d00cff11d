/*
 * Serializable timeline entry for an episodeId; a null votes list is distinct from an empty one.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class TimelineItemEntity(
    val episodeId: Int,
    val question: TimelineQuestionEntity?,
    val votes: List<TimelineVoteEntity>?
)

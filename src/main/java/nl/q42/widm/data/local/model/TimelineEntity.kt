/*
 * Serializable timeline: score and molBonus may be null, but the items list is always present.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class TimelineEntity(
    val score: Int?,
    val molBonus: Int?,
    val items: List<TimelineItemEntity>
)

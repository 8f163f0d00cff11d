/*
 * Serializable holder for timelines keyed by string, stored as one JSON object.
 */
package nl.q42.widm.data.local

import kotlinx.serialization.Serializable
import nl.q42.widm.data.local.model.TimelineEntity

@Serializable
data class TimelinesEntity(
    val timelines: Map<String, TimelineEntity>,
)

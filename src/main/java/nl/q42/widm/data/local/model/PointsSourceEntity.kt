/*
 * Describes where points come from, either a fixed starting amount or an episode id; kotlinx
 * serialization records which subclass each value is.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

// Serializable
@Serializable
sealed class PointsSourceEntity {
    @Serializable
    data class InitialPoints(
        val points: Int,
    ) : PointsSourceEntity()

    @Serializable
    data class ResultEpisodeId(
        val episodeId: Int,
    ) : PointsSourceEntity()
}

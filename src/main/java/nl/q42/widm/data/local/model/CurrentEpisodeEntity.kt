/*
 * Serializable current-episode state: stage, optional total points, points source, epoch-seconds
 * vote deadline and remaining candidate ids.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrentEpisodeEntity(
    val episodeId: Int,
    val stage: EpisodeStageEntity,
    val totalPoints: Int?,
    val pointsSource: PointsSourceEntity,
    val voteDeadlineEpochSeconds: Long,
    val remainingCandidateIds: List<String>,
)

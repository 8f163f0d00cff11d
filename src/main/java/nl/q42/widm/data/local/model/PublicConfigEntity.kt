/*
 * Serializable snapshot of the public configuration, where the nullable fields, such as the
 * current episode and final result, can be missing.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

/**
 * Candidates and extra headers are string-to-string maps, and the episode range is given as two
 * integer ids.
 */
@Serializable
data class PublicConfigEntity(
    val currentEpisode: CurrentEpisodeEntity?,
    val allCandidates: Map<String, String>,
    val lastCalculatedEpisode: LastCalculatedEpisodeEntity?,
    val currentQuestion: CurrentQuestionEntity?,
    val isMolTalkLive: Boolean,
    val additionalHeaders: Map<String, String>,
    val finalResult: FinalResultEntity?,
    val firstEpisodeId: Int,
    val lastEpisodeId: Int,
    val isPanicModeEnabled: Boolean
)

/*
 * Serializable per-episode user result holding a score, a status and a nullable final result, tied
 * to a source episode id.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class UserEpisodeResultEntity(
    val sourceEpisodeId: Int,
    val score: Int,
    val status: UserEpisodeResultStatusEntity,
    val finalUserResult: FinalUserResultEntity?
)

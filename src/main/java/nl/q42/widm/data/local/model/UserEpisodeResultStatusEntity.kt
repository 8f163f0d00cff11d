/*
 * Persisted episode result; its order differs from UserEpisodeResultStatus, whose ordinals matter.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
enum class UserEpisodeResultStatusEntity { Unknown, NotVoted, StatusAllPointsLost, StatusPartialPointsLost, StatusFullPoints }

package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

/**
 * Serialized; renaming a property stops data written before from decoding.
 */
@Serializable data class LastCalculatedEpisodeEntity(
  /** The ID of the episode. */
  val episodeId: Int,
  /** The maximum score for this episode. */
  val maxScore: Int
)

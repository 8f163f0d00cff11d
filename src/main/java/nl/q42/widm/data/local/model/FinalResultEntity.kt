/*
 * Serializable record tying an episode and its maxScore to a molCandidateId string.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable data class FinalResultEntity(
  val episodeId: Int,
  val maxScore: Int,
  val molCandidateId: String
)

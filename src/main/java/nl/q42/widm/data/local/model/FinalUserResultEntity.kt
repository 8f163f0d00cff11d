/*
 * Serializable score breakdown: a baseScore plus counts and scores for molBonus votes and correct
 * answers.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable data class FinalUserResultEntity(
  val baseScore: Int,
  val molBonusVoteCount: Int,
  val molBonusVoteScore: Int,
  val molBonusCorrectAnswerCount: Int,
  val molBonusCorrectAnswerScore: Int
)

/*
 * Groups a base score with the count and score of mol bonus votes and of mol bonus correct
 * answers.
 */
package nl.q42.widm.domain.model

data class FinalUserResult(
    val baseScore: Int,
    val molBonusVoteCount: Int,
    val molBonusVoteScore: Int,
    val molBonusCorrectAnswerCount: Int,
    val molBonusCorrectAnswerScore: Int
)

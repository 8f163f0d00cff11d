/*
 * Breaks a user's final score into a base score and two bonus parts.
 */
package nl.q42.widm.presentation.dashboard.start

data class FinalUserResultViewState(
    val baseScore: Int,
    val molBonusVoteCount: Int,
    val molBonusVoteScore: Int,
    val molBonusCorrectAnswerCount: Int,
    val molBonusCorrectAnswerScore: Int,
) {
    /**
     * Counts are not added; for example, base 100 plus vote bonus 20 plus answer bonus 30 gives
     * 150.
     */
    val totalScore = baseScore + molBonusVoteScore + molBonusCorrectAnswerScore
}

/*
 * Pairs two nullable second counts, one for game and one for quiz.
 */
package nl.q42.widm.ui.dashboard.start

data class CountDownSeconds(
    val game: Long?,
    val quiz: Long?,
)

/*
 * Tracks the game phase: loading, a non-voting phase with a message, or voting with its countdown,
 * point limit, points and submitting flag.
 */
package nl.q42.widm.presentation.game.start

import nl.q42.widm.ui.resources.ViewStateString

sealed class GameStage {
    object Loading : GameStage()

    data class NotVoting(val message: ViewStateString) : GameStage()

    data class Voting(
        val voteRemainingSeconds: Long,
        val selectedCandidateMaxPoints: Int,
        val points: Int,
        val isSubmitting: Boolean,
    ) : GameStage()
}

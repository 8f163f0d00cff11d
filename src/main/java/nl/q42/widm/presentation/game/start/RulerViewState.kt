/*
 * The ruler area holds either a candidate's ruler, whose points may be null, or a text message.
 */
package nl.q42.widm.presentation.game.start

import nl.q42.widm.ui.resources.ViewStateString

sealed class RulerViewState {

    data class Ruler(
        val maxPoints: Int,
        val points: Int?,
        val candidateName: String,
    ) : RulerViewState()

    data class Message(
        val message: ViewStateString,
    ) : RulerViewState()
}

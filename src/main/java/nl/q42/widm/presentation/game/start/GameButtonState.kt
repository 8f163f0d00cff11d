/*
 * Either a button with soft-disabled and loading flags, or the flagless Submitted state.
 */
package nl.q42.widm.presentation.game.start

sealed class GameButtonState {
    data class Button(
        val isSoftDisabled: Boolean = false,
        val isLoading: Boolean = false
    ) : GameButtonState()

    object Submitted : GameButtonState()
}

/*
 * Logs whether the game explanation was shown and, if it wasn't, has the view model show it.
 */
package nl.q42.widm.presentation.game.start

import io.github.aakira.napier.Napier

class GameExplanationShownHandler(private val viewModel: GameStartViewModel) {

    suspend operator fun invoke(shown: Boolean) {
        Napier.d(tag = null, message = { "Game explanation shown: $shown" })
        if (!shown) {
            viewModel.showGameExplanation()
        }
    }
}

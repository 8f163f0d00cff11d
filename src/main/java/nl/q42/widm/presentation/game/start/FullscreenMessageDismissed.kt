/*
 * First runs the view model's explanation video check, and only after it returns clears
 * fullScreenMessage in the state.
 */
package nl.q42.widm.presentation.game.start

import kotlinx.coroutines.flow.update

class FullscreenMessageDismissed(private val viewModel: GameStartViewModel) {
    suspend operator fun invoke(){
        viewModel.showExplanationVideoIfNeeded()
        viewModel.stateFlow.update { model ->
            model.copy(
                fullScreenMessage = null,
            )
        }
    }
}

/*
 * When invoked, calls the view model's use case that refreshes the public config.
 */
package nl.q42.widm.presentation.game.start

class ScreenResumedRefresh(private val viewModel: GameStartViewModel){
    suspend operator fun invoke() {
        viewModel.refreshPublicConfigUseCase()
    }
}

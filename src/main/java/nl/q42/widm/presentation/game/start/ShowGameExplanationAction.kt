package nl.q42.widm.presentation.game.start

/**
 * Action for setting that the game explanation has been shown.
 */
internal class ShowGameExplanationAction(
    private val viewModel: GameStartViewModel,
) {
    /**
     * Sets that the game explanation has been shown.
     */
    suspend operator fun invoke() {
        // Delegates to the view model's use case; this action holds no state.
        viewModel.setGameExplanationShownUseCase()
    }
}

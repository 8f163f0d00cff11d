package nl.q42.widm.presentation.game.start

/**
 * Debug log message for when the game explanation shown state changes.
 */
internal class GameExplanationShownLog(
    val isGameExplanationShown: Boolean,
) : () -> String {
    /**
     * The string is built only when invoke is called.
     */
    override fun invoke(): String = "Game explanation shown changed: $isGameExplanationShown"
}

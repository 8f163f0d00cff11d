/*
 * Bottom-section spacing in two presets, regular and compact, which keep the 16.dp default
 * vertical padding and differ only in component spacing.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GameBottomSectionDimens(
    val paddingVertical: Dp = 16.dp,
    val componentSpacing: Dp,
) {
    companion object {
        internal val regular = GameBottomSectionDimens(
            componentSpacing = 20.dp,
        )
        internal val compact = GameBottomSectionDimens(
            componentSpacing = 12.dp,
        )
    }
}

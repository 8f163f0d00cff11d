/*
 * Groups the sizes and spacings of the game start screen into one value, with a regular and a
 * compact preset. Each preset embeds the matching GameBottomSectionDimens preset, so choosing one
 * GameStartDimens also fixes the bottom section's spacing.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * No field has a default, so every value must be given when another preset is built.
 */
data class GameStartDimens(
    val screenPaddingTop: Dp,
    val candidateImageSize: Dp,
    val headerCandidatesSpacing: Dp,
    val candidateNameCarouselSpacing: Dp,
    val candidateCarouselPointsSpacing: Dp,
    val candidateCarouselRulerMessageSpacing: Dp,
    val candidateRulerSpacing: Dp,
    val bottomSectionSpacing: Dp,
    val bottomSectionBreakpoint: GameBottomSectionDimens,
) {
    companion object {
        /**
         * Regular pairs with GameBottomSectionDimens.regular, giving 20.dp between bottom
         * components.
         */
        internal val regular =
            GameStartDimens(
                screenPaddingTop = 16.dp,
                candidateImageSize = 80.dp,
                headerCandidatesSpacing = 24.dp,
                candidateNameCarouselSpacing = 18.dp,
                candidateCarouselPointsSpacing = 22.dp,
                candidateCarouselRulerMessageSpacing = 40.dp,
                candidateRulerSpacing = 32.dp,
                bottomSectionSpacing = 32.dp,
                bottomSectionBreakpoint = GameBottomSectionDimens.regular,
            )

        /**
         * Compact shrinks each value, e.g. the candidate image goes from 80.dp to 56.dp and the
         * carousel-to-ruler message gap from 40.dp to 16.dp.
         */
        internal val compact =
            GameStartDimens(
                screenPaddingTop = 4.dp,
                candidateImageSize = 56.dp,
                headerCandidatesSpacing = 16.dp,
                candidateNameCarouselSpacing = 12.dp,
                candidateCarouselPointsSpacing = 16.dp,
                candidateCarouselRulerMessageSpacing = 16.dp,
                candidateRulerSpacing = 16.dp,
                bottomSectionSpacing = 16.dp,
                bottomSectionBreakpoint = GameBottomSectionDimens.compact,
            )
    }
}

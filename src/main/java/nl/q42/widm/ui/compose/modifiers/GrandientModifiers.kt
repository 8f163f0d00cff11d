/*
 * Fills the area behind a composable with two stacked radial gradients sized from its bounds. The
 * first is centered at the top middle, with a radius equal to the width. The second is drawn over
 * it, centered near the top-left corner, with a radius of 80% of the height. Both brushes are
 * rebuilt only when the size changes.
 */
package nl.q42.widm.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import nl.q42.widm.ui.theme.colorBlackLight
import nl.q42.widm.ui.theme.colorDeepTeal
import nl.q42.widm.ui.theme.colorTealDeep
import nl.q42.widm.ui.theme.colorTranslucentGreen

fun Modifier.gradientBg() = composed{
    this
        // Alpha just below 1 makes the layer render offscreen
        .graphicsLayer { alpha = 0.99f }
        .drawWithCache {
            val radialGradient = Brush.radialGradient(
                listOf(colorDeepTeal, colorTealDeep),
                Offset(size.width * 0.5f, 0f),
                size.width,
            )
            val radialGradient2 = Brush.radialGradient(
                listOf(colorTranslucentGreen, colorBlackLight),
                Offset(size.width * 0.1f, size.height * 0.1f),
                size.height * 0.8f,
            )

            onDrawBehind {
                drawRect(radialGradient)
                drawRect(radialGradient2)
            }
        }
}

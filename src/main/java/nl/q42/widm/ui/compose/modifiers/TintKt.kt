/*
 * Tints composable content by drawing it, then painting a color or brush rectangle over it with
 * SrcAtop blending, so transparent areas stay transparent.
 */
package nl.q42.widm.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer

// The near-opaque layer forces offscreen compositing so SrcAtop only tints the drawn content.
fun Modifier.colorTint(color: Color) = graphicsLayer(alpha = 0.99f).drawWithCache {
    onDrawWithContent {
        drawContent()
        // Order matters: SrcAtop needs the content already drawn as its destination.
        drawRect(color = color, blendMode = BlendMode.SrcAtop)
    }
}

/**
 * Brush variant of colorTint, allowing gradient tints.
 */
fun Modifier.gradientTint(gradient: Brush) =
    graphicsLayer(alpha = 0.99f).drawWithCache {
        onDrawWithContent {
            drawContent()
            drawRect(brush = gradient, blendMode = BlendMode.SrcAtop)
        }
    }

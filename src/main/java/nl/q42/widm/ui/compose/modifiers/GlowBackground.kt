/*
 * Paints a rounded background in the theme's background color behind a composable. When a glow
 * color is given, it also frames the shape with two strokes: a wide half-transparent band just
 * outside the bounds, and a thin full-color line just inside them. The corner radius is clamped
 * once per size in the draw cache. Each round rect derives its own radius from that value, so the
 * corners stay concentric. Two previews show the modifier with and without a glow.
 */
package nl.q42.widm.ui.compose.modifiers

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Wrapped in composed because the theme colors come from a composition local, which can only be
 * read during composition; the captured colors are then used by the draw lambdas.
 */
fun Modifier.glowBackground(
    cornerRadius: Dp,
    glowColor: Color,
): Modifier = composed {
    val appColors = LocalAppColors.current

    drawWithCache {
        // Limit the radius to half of the larger side
        val biggerSize = max(abs(size.width), abs(size.height))
        // Example: a 200x80 px box with a 150 px radius is clamped to 100 px, and a negative
        // radius becomes 0.
        val radius = cornerRadius.toPx().coerceIn(0f, biggerSize / 2)

        onDrawBehind {
            drawContext.canvas

            // Drawn first, so both strokes show over it.
            drawRoundRect(
                cornerRadius = CornerRadius(radius, radius),
                color = appColors.background,
            )

            // Color.Unspecified means no glow, so only the background is drawn, as the first
            // preview shows.
            if (glowColor != Color.Unspecified) {
                val width = 3.dp.toPx()
                // A stroke is centered on its path, so shifting the path outward by half the width
                // puts the whole 3dp band outside the bounds, from -width to 0.
                val inset = -(width / 2)
                // Subtracting the negative inset grows the radius so the outer band stays
                // concentric with the background corner; e.g. a 24 px radius with a 6 px stroke
                // gives 27 px.
                val adjustedRadius = radius - inset

                drawRoundRect(
                    color = glowColor.copy(alpha = 0.5f),
                    topLeft = Offset(inset, inset),
                    size = Size(
                        width = size.width - (inset * 2),
                        height = size.height - (inset * 2),
                    ),
                    cornerRadius = CornerRadius(adjustedRadius, adjustedRadius),
                    style = Stroke(
                        width = width,
                        cap = StrokeCap.Butt,
                        join = StrokeJoin.Miter,
                    ),
                )

                val glowWidth = 1.dp.toPx()
                // A positive inset keeps the 1dp line entirely inside the bounds, from 0 to
                // glowWidth, and the radius shrinks by the same half width.
                val glowInset = glowWidth / 2
                val glowAdjustedRadius = radius - glowInset

                drawRoundRect(
                    color = glowColor,
                    topLeft = Offset(glowInset, glowInset),
                    size = Size(
                        width = size.width - (glowInset * 2),
                        height = size.height - (glowInset * 2),
                    ),
                    cornerRadius = CornerRadius(glowAdjustedRadius, glowAdjustedRadius),
                    style = Stroke(
                        width = glowWidth,
                        cap = StrokeCap.Butt,
                        join = StrokeJoin.Miter,
                    ),
                )
            }
        }
    }
}

@Composable
@WidmPreview
private fun CustomTextInputPreviewPlaceholder() {
    PreviewAppTheme {
        Box(
            modifier = Modifier.glowBackground(
                cornerRadius = 12.dp,
                glowColor = Color.Unspecified,
            ),
        )
    }
}

@Composable
@WidmPreview(
    name = "Preview with Custom Corner Radius - glowBox",
    group = "Example",
)
private fun CustomTextInputCustomCornerRadiusPreview() {
    PreviewAppTheme {
        Box(
            modifier = Modifier.glowBackground(
                cornerRadius = 24.dp,
                glowColor = Color.White,
            ),
        )
    }
}

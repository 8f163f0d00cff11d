/*
 * Draws a 3dp full-width bar whose left part is filled in proportion to a fraction, over a
 * background line. Both colors come from the current app colors, and the drawing happens in
 * drawBehind on a Box.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun VoteProgressBar(fraction: Float) {
    val backgroundColor = LocalAppColors.current.background
    val foregroundColor = LocalAppColors.current.textPrimary

    Box(modifier = Modifier
        .height(3.dp)
        .fillMaxWidth()
        .drawBehind {
            // The stroke width equals the box height, so each line is as thick as the bar. The
            // foreground ends at width times fraction: with a 300px-wide box and fraction 0.5, it
            // stops at 150px.
            drawLine(
                backgroundColor, Offset(0f, 0f), Offset(size.width, 0f),
                strokeWidth = size.height,
            )
            // A butt cap ends the line exactly at its end points.
            drawLine(
                foregroundColor, Offset(0f, 0f), Offset(size.width * fraction, 0f),
                strokeWidth = size.height,
                cap = StrokeCap.Butt,
            )
        })
}

@Preview
@Composable
private fun VoteProgressBarPreview() {
    WidmPreview {
        VoteProgressBar(0.5f)
    }
}

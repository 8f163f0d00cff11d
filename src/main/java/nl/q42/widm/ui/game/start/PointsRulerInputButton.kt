/*
 * Draws a pill-shaped button that shows a point total, passes taps to a callback and glows once
 * the total is above zero. The caller passes the total as a function, read once per composition,
 * plus an enabled flag that sets both the text color and whether taps are accepted. Two previews
 * show an enabled button with points and a disabled one at zero.
 */
package nl.q42.widm.ui.game.start

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.compose.modifiers.glowBackground
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Holds no state: the number comes from pointsFun and the tap goes straight to
 * onPointsInputClicked, so the caller must update the total.
 */
@Composable
fun PointsRulerInputButton(
    pointsFun: () -> Int,
    onPointsInputClicked: () -> Unit,
    enabled: Boolean,
) {
    val points = pointsFun()
    val textColor = if (enabled) {
        LocalAppColors.current.textPrimary
    } else {
        LocalAppColors.current.textTertiary
    }
    // Zero or negative totals get Color.Unspecified and so no visible glow.
    val glowColor = if (points > 0) {
        LocalAppColors.current.glow
    } else {
        Color.Unspecified
    }

    // The glow sits before clip so the pill shape does not cut it off; Dp.Infinity radius and
    // RoundedCornerShape(50) both give fully rounded ends.
    Box(
        modifier = Modifier
            .glowBackground(
                cornerRadius = Dp.Infinity,
                glowColor = glowColor,
            )
            .clip(RoundedCornerShape(50))
            .clearAndSetSemantics {
                // The click label below describes the button for accessibility
            }
            .clickable(
                enabled = enabled,
                onClickLabel = stringResource(R.string.game_action_pointsInput_accessibility),
                role = Role.Button,
                onClick = onPointsInputClicked,
            )
            .sizeIn(minWidth = 95.dp, minHeight = 40.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Centred in a box at least 95.dp by 40.dp, so a one-digit total keeps the full button
        // size.
        Text(
            text = points.formatNumber(),
            color = textColor,
            style = LocalAppTypography.current.titleMedium,
        )
    }
}

/**
 * Enabled with 10 points, so glow and primary text color both show.
 */
@Preview
@Composable
fun PointsRulerInputButtonPreview() {
    WidmPreview {
        PointsRulerInputButton(
            pointsFun = { 10 },
            onPointsInputClicked = {},
            enabled = true,
        )
    }
}

/**
 * Disabled at zero points: tertiary text color and no glow.
 */
@Preview
@Composable
fun PointsRulerInputButtonDisabledPreview() {
    WidmPreview {
        PointsRulerInputButton(
            pointsFun = { 0 },
            onPointsInputClicked = {},
            enabled = false,
        )
    }
}

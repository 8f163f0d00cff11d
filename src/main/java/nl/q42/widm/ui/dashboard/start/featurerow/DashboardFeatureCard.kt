/*
 * Builds a clickable dashboard card whose top row holds a round icon and an optional status pill,
 * with a title pinned to the bottom. DashboardFeatureCard lays out the card and hands its Row's
 * RowScope both to FeatureIcon and to the statusText lambda, so the icon and the pill share one
 * row. FeatureIcon takes the width the pill leaves free and hides the icon when that is under
 * 40dp. LiveStatusText and ClockStatusText draw the same half-transparent pill and differ only in
 * text style.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun DashboardFeatureCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconBackground: Brush,
    title: String,
    iconPainter: Painter,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    statusText: (@Composable RowScope.() -> Unit)? = null,
) {
    // Clip comes before clickable so the ripple stays inside the rounded corners. Background comes
    // before padding so the colour also fills the padded area. The 136dp minimum height with
    // SpaceBetween pushes the title to the bottom edge. Merging descendants makes the title and
    // the status text one accessibility node.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.cardCornerRadius))
            .clickable(onClick = onClick)
            .background(LocalAppColors.current.cardBackground)
            .heightIn(min = 136.dp)
            .padding(paddingValues)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            FeatureIcon(
                brush = iconBackground,
                painter = iconPainter,
            )

            // Passing this gives the lambda the Row's RowScope, so a status composable could use
            // weight or align. When statusText is null, the icon's weight lets it take the whole
            // row width.
            statusText?.invoke(this)
        }

        Text(
            text = title,
            style = LocalAppTypography.current.subtitleSemibold,
        )
    }
}

@Composable
fun RowScope.FeatureIcon(
    brush: Brush,
    painter: Painter,
) {
    // A weighted child is measured after the unweighted status pill, so maxWidth is the row width
    // minus the pill width. For example, a 150dp row with a 120dp pill leaves 30dp, so the icon is
    // not drawn.
    BoxWithConstraints(modifier = Modifier.weight(1f)) {
        // The icon is only shown when there is room for it
        if (maxWidth >= 40.dp) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(brush = brush)
                    .size(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has a null content description, so screen readers announce the card
                // through its merged title and status text instead.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Composable
fun LiveStatusText(
    text: String,
) {
    // The colour is a copy of the theme's status background at half opacity. The background is
    // drawn before the padding, so the pill shape wraps the 10dp by 6dp inset around the text.
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = LocalAppColors.current.statusBackground.copy(alpha = 0.5f),
                shape = CircleShape,
            )
            .padding(horizontal = 10.dp, vertical = 6.dp),
        style = LocalAppTypography.current.overlineMediumAlt,
    )
}

@Composable
fun ClockStatusText(
    text: String,
) {
    // Apart from using captionText instead of overlineMediumAlt, this is the same pill as
    // LiveStatusText.
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = LocalAppColors.current.statusBackground.copy(alpha = 0.5f),
                shape = CircleShape,
            )
            .padding(horizontal = 10.dp, vertical = 6.dp),
        style = LocalAppTypography.current.captionText,
    )
}

@Composable
private fun PreviewDashboardFeatureCard() {
    WidmPreview {
        // With no statusText, this preview shows the icon alone in the top row.
        DashboardFeatureCard(
            onClick = {},
            iconBackground = SolidColor(Color.Gray),
            title = "Feature",
            iconPainter = ColorPainter(Color.White),
        )
    }
}

@Composable
private fun PreviewDashboardClockFeatureCard() {
    WidmPreview {
        // This preview passes ClockStatusText as the row content, so the pill sits to the right of
        // the weighted icon.
        DashboardFeatureCard(
            onClick = {},
            iconBackground = SolidColor(Color.Gray),
            title = "Feature",
            iconPainter = ColorPainter(Color.White),
            statusText = { ClockStatusText(text = "12:00") },
        )
    }
}

@Composable
private fun PreviewDashboardLiveFeatureCard() {
    WidmPreview {
        // This preview uses LiveStatusText, which shows the overline text style in the same pill.
        DashboardFeatureCard(
            onClick = {},
            iconBackground = SolidColor(Color.Gray),
            title = "Feature",
            iconPainter = ColorPainter(Color.White),
            statusText = { LiveStatusText(text = "Live") },
        )
    }
}

/*
 * Draws one episode header row for a vertical timeline: a gradient ring, a separator-coloured line
 * running down from it, and a localized episode title beside it. When the item is in the middle of
 * the timeline, a second line is drawn above the ring to join it to the item before. Both lines
 * reach outside the ring's box by one box height. The two previews render the top and middle
 * variants.
 */
package nl.q42.widm.ui.timeline.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * episodeId is only formatted into the title string. isMiddleItem only decides whether the upper
 * connecting line is drawn.
 */
@Composable
fun TimelineEpisodeHeader(
    episodeId: Int,
    isMiddleItem: Boolean
) {
    Row(
        modifier = Modifier.padding(start = Dimens.timelineStartPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Theme values are read here in composable scope because the drawWithCache lambda below is
        // not composable and cannot read CompositionLocals.
        val gradientSecondary = LocalAppGradients.current.gradientSecondary
        val lineColor = LocalAppColors.current.separator

        val lineWidth = TimelineDimens.baseSpacing

        // The ring's stroke thickness, kept separate from lineWidth, which sets how wide the
        // connecting lines are.
        val lineStrokeWidth = TimelineDimens.innerSpacing
        val pulseSize = TimelineDimens.largeSpacing

        // Nothing is placed inside the Box. All its visuals come from draw calls sized to the box.
        Box(modifier = Modifier
            .size(pulseSize)
            .drawWithCache {
                // top left of the vertical line, centered horizontally below the circle
                val bottomLineOffset = Offset(
                    (pulseSize / 2 - lineWidth / 2).toPx(),
                    pulseSize.toPx()
                )

                // bottomLineOffset is computed once in the cache block and reused on each draw
                // until the box size changes.
                onDrawBehind {
                    // The upper rect starts at y = -size.height, one full box height above the top
                    // edge, and it ends at the box's top.
                    if (isMiddleItem) {
                        // line connecting to the item above
                        drawRect(
                            color = lineColor,
                            topLeft = Offset(bottomLineOffset.x, -size.height),
                            size = size.copy(width = lineWidth.toPx())
                        )
                    }

                    // gradient circle
                    drawCircle(
                        brush = gradientSecondary,
                        radius = (pulseSize / 2 - lineStrokeWidth / 2).toPx(),
                        center = center,
                        style = Stroke(
                            width = lineStrokeWidth.toPx()
                        )
                    )

                    // bottom line
                    drawRect(
                        color = lineColor,
                        topLeft = bottomLineOffset,
                        size = size.copy(width = lineWidth.toPx())
                    )
                }
            })
        // The gap between the ring and the title.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.timeline_episode_title, episodeId),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.bodyMedium
        )
    }
}

/**
 * The top item of the timeline, which has no line above the ring.
 */
@PreviewScreenSizes
@Composable
fun TimelineEpisodeHeaderTopItemPreview() {
    WidmPreview {
        TimelineEpisodeHeader(
            episodeId = 12,
            isMiddleItem = false
        )
    }
}

/**
 * A middle item, which draws the extra line above the ring.
 */
@PreviewScreenSizes
@Composable
fun TimelineEpisodeHeaderMiddlePreview() {
    WidmPreview {
        TimelineEpisodeHeader(
            episodeId = 12,
            isMiddleItem = true
        )
    }
}

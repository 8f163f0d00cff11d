/*
 * Renders a row of optional extra user stats for the timeline start screen: a bonus value with its
 * label and a placement line based on the ranking. Each stat is drawn only when its view-state
 * field is non-null. A separator dot is added only when both stats are present. The three previews
 * cover both stats, only the bonus, and only the ranking.
 */
package nl.q42.widm.ui.timeline.start

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.presentation.timeline.start.TimelineStartViewState
import nl.q42.widm.ui.composables.SeparatorDot
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Shows the label in secondary color, a 4dp gap, then the value in primary semibold.
 */
@Composable
fun MolBonus(molBonus: Int) {
    Row(
        // Label and value are read out as a single element
        modifier = Modifier
            .semantics(mergeDescendants = true) {
            }
    ) {
        Text(
            text = stringResource(R.string.molBonus),
            style = LocalAppTypography.current.labelMedium,
            color = LocalAppColors.current.textSecondary
        )

        Spacer(modifier = Modifier.size(4.dp))

        // The visible text is the formatted number, while pointsSemantics is given the raw Int for
        // accessibility.
        Text(
            modifier = Modifier.pointsSemantics(molBonus),
            text = molBonus.formatNumber(),
            style = LocalAppTypography.current.labelSemibold,
            color = LocalAppColors.current.textPrimary
        )
    }
}

@Composable
fun TimelineExtraUserStats(
    viewState: TimelineStartViewState.HasTimeline.ExtraUserStatsViewState,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The value is converted with toInt() before it is passed, since MolBonus takes an Int.
        viewState.molBonus?.let {
            MolBonus(it.toInt())
        }

        // Both must be non-null, so a single stat never gets a stray dot; the bonus-only preview
        // (140, null) renders no separator.
        if (viewState.molBonus != null && viewState.ranking != null) {
            SeparatorDot(PaddingValues(horizontal = 12.dp))
        }

        viewState.ranking?.let {
            val placementText = stringResource(R.string.timelineStart_placement_android, it.toInt())
            // This span style is what annotateStarred applies to the starred parts; all other text
            // keeps the Text's labelMedium secondary style.
            val starredStyle = LocalAppTypography.current.labelSemibold.copy(
                color = LocalAppColors.current.textPrimary
            )
            val annotatedPlacementString: AnnotatedString =
                placementText.annotateStarred(starredStyle.toSpanStyle())
            Text(
                text = annotatedPlacementString,
                style = LocalAppTypography.current.labelMedium,
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}

/**
 * Both values set, so the bonus, the dot and the placement all appear.
 */
@PreviewLightDark
@Composable
private fun TimelineExtraUserStatsFullPreview() {
    WidmPreview {
        TimelineExtraUserStats(
            viewState = TimelineStartViewState.HasTimeline.ExtraUserStatsViewState(
                molBonus = 140,
                ranking = 126
            )
        )
    }
}

@PreviewLightDark
@Composable
private fun TimelineExtraUserStatsMolBonusPreview() {
    WidmPreview {
        TimelineExtraUserStats(
            viewState = TimelineStartViewState.HasTimeline.ExtraUserStatsViewState(
                molBonus = 140,
                ranking = null
            )
        )
    }
}

@PreviewLightDark
@Composable
private fun TimelineExtraUserStatsRankingPreview() {
    // With no bonus, the row starts directly with the placement text and has no leading dot.
    WidmPreview {
        TimelineExtraUserStats(
            viewState = TimelineStartViewState.HasTimeline.ExtraUserStatsViewState(
                molBonus = null,
                ranking = 126
            )
        )
    }
}

/*
 * Builds the dashboard score header: a row whose weighted left column shows the user's own score
 * and, when known, the top score, followed by optional king and pools-won badges. Both badges
 * report clicks through the single onBadgeClicked callback, each passing its own BadgeId. The
 * score column and the top-score row each merge their children's semantics, so accessibility
 * services read a label together with its number. The previews at the end pass fixed values
 * covering each badge combination and six-digit scores.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.ui.composables.badge.KingBadge
import nl.q42.widm.ui.composables.badge.WinnerBadge
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun MyScore(userPoints: Int?) {
    Text(
        stringResource(id = R.string.dashboard_myScore),
        style = LocalAppTypography.current.labelLarge
    )
    Spacer(modifier = Modifier.height(4.dp))
    // A null score renders as an empty string, so the label and its spacer still show above a
    // blank line; pointsSemantics receives the raw nullable value rather than the formatted text.
    Text(
        text = if (userPoints != null) userPoints.formatNumber() else "",
        modifier = Modifier.pointsSemantics(userPoints),
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.displayLarge,
    )
}

@Composable
fun ScoreHeader(
    userPoints: Int?,
    topScore: Int?,
    showPoolsWonBadge: Boolean,
    poolsWonBadgeLabel: String?,
    showKingBadge: Boolean,
    onBadgeClicked: (BadgeId) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the score column all width the badges leave over, pushing the badges to
        // the row's right end; mergeDescendants makes the label and score one accessibility node.
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {},
        ) {
            MyScore(userPoints)
            // The 2dp gap is inside the null check, so a missing top score leaves no stray spacing
            // under the user's score.
            if (topScore != null) {
                Spacer(modifier = Modifier.height(2.dp))
                TopScore(topScore)
            }
        }
        // The king badge comes before the pools-won badge, and both report through the same
        // callback, told apart only by their BadgeId.
        if (showKingBadge) {
            KingBadge(
                onClicked = {
                    onBadgeClicked(BadgeId.King)
                }
            )
        }
        // This 8dp spacer is drawn whatever the badge flags are, so it also appears when neither
        // badge is shown.
        Spacer(modifier = Modifier.width(8.dp))
        // The label may be null and is handed to WinnerBadge unchanged; only showPoolsWonBadge
        // decides whether the badge appears.
        if (showPoolsWonBadge) {
            WinnerBadge(
                label = poolsWonBadgeLabel,
                onClicked = {
                    onBadgeClicked(BadgeId.Winner)
                }
            )
        }
    }
}

@Composable
fun TopScore(topScore: Int) {
    // Merged semantics let the "top score" label and its number be read as one item.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
    ) {
        Text(
            text = stringResource(id = R.string.dashboard_topScore),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.labelMedium,
        )

        Spacer(modifier = Modifier.width(4.dp))
        // pointsSemantics gets the unformatted Int, while the visible text uses formatNumber.
        Text(
            text = topScore.formatNumber(),
            modifier = Modifier.pointsSemantics(topScore),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.labelSemibold,
        )
    }
}

@Preview
@Composable
private fun OnlyMyScorePreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 200,
            topScore = null,
            showPoolsWonBadge = false,
            poolsWonBadgeLabel = "1",
            showKingBadge = false,
            onBadgeClicked = {}
        )
    }
}

@Preview
@Composable
private fun WithTopScorePreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 200,
            topScore = 300,
            showPoolsWonBadge = false,
            poolsWonBadgeLabel = "1",
            showKingBadge = false,
            onBadgeClicked = {}
        )
    }
}

@Preview
@Composable
private fun WithTopScoreWonOnePreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 200,
            topScore = 300,
            showPoolsWonBadge = true,
            poolsWonBadgeLabel = "1",
            showKingBadge = false,
            onBadgeClicked = {}
        )
    }
}

@Preview
@Composable
private fun WithTopScoreWonTwoPreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 200,
            topScore = 300,
            showPoolsWonBadge = true,
            poolsWonBadgeLabel = "2",
            showKingBadge = false,
            onBadgeClicked = {}
        )
    }
}

@Preview
@Composable
private fun WithTopScoreWonThreeAndKingBatchPreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 250,
            topScore = 300,
            showPoolsWonBadge = true,
            poolsWonBadgeLabel = "3",
            showKingBadge = true,
            onBadgeClicked = {}
        )
    }
}

/**
 * Uses 250_000 and 300_000 to check that long formatted numbers still fit beside both badges.
 */
@Preview
@Composable
private fun WithTopScoreWonThreeAndKingBatchLongScorePreview() {
    WidmPreview {
        ScoreHeader(
            userPoints = 250_000,
            topScore = 300_000,
            showPoolsWonBadge = true,
            poolsWonBadgeLabel = "3",
            showKingBadge = true,
            onBadgeClicked = {}
        )
    }
}

/*
 * Draws the signed-in user's line in a pool's ranking as one rounded card row, centred both ways.
 * The row shows a "you" label, a star with a gradient tint, the score and, only when ranking text
 * is given, a dot separator and that text. A shared text style supplies the default colour and
 * typography for the texts inside the row. Two previews show the row with and without the ranking
 * text.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.compose.modifiers.gradientTint
import nl.q42.widm.ui.compose.modifiers.pointsSemantics
import nl.q42.widm.ui.composables.SeparatorDot
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Passing null for rankingText drops the separator and ranking text and keeps only the label, star
 * and score.
 */
@Composable
fun PoolUserRanking(
    score: Int,
    rankingText: String?,
) {
    Row(
        modifier =
            Modifier
                .background(LocalAppColors.current.cardBackground, shape = RoundedCornerShape(Dimens.cardCornerRadius))
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The score and ranking texts take this style, including the textPrimary colour. The "you"
        // label sets the accent colour itself, so it stands out from the rest of the row.
        ProvideTextStyle(LocalAppTypography.current.bodyMedium.copy(color = LocalAppColors.current.textPrimary)) {
            Text(
                text = stringResource(id = R.string.poolDetail_userScore_you),
                color = LocalAppColors.current.accent,
                style = LocalAppTypography.current.bodyMedium,
            )
            Spacer(modifier = Modifier.width(Dimens.spacingSmall))
            // The star has no content description, so screen readers skip it. The score text
            // beside it carries its own semantics through pointsSemantics(score).
            Icon(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier.size(14.dp).gradientTint(LocalAppGradients.current.gradientQuaternary),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = score.formatNumber(),
                modifier = Modifier.pointsSemantics(score),
            )

            // The spacers and the dot sit inside this check with the text. Without a ranking, no
            // separator is left hanging after the score.
            if (rankingText != null) {
                Spacer(modifier = Modifier.width(Dimens.spacingSmall))
                SeparatorDot()
                Spacer(modifier = Modifier.width(Dimens.spacingSmall))
                Text(text = rankingText)
            }
        }
    }
}

@Preview
@Composable
private fun PoolUserRankingPreview() {
    WidmPreview {
        // This sample data shows the fullest layout, with both the score and the ranking text.
        PoolUserRanking(score = 1234, rankingText = "2nd out of 3")
    }
}

@Preview
@Composable
private fun PoolUserRankingPreviewNoRanking() {
    WidmPreview {
        // A null ranking shows the shorter row, which ends at the score.
        PoolUserRanking(score = 1234, rankingText = null)
    }
}

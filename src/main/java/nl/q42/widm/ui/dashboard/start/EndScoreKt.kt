/*
 * Renders the final-score screen section as a vertical stack of rounded cards: base score, mol
 * bonus breakdown and total, followed by a share action row. Every card is built through
 * FinalResultRow, which supplies the card background and padding and hands its content a RowScope
 * so labels can take weight. All values are read from one FinalUserResultViewState, and the share
 * row only reflects the isShareLoading flag and forwards clicks; it holds no state of its own.
 * Three light/dark previews drive EndScore with fixed states: an all-zero state, a state of small
 * values and a state of larger values.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.presentation.dashboard.start.FinalUserResultViewState
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Stacks the cards 4dp apart in a fixed order, base, bonus, total, then share, and passes the
 * share click straight through to the caller, so any loading state and click guarding belong to
 * the caller.
 */
@Composable
fun EndScore(viewState: FinalUserResultViewState, isShareLoading: Boolean, onShareFinalScoreClicked: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        BaseScore(viewState)
        MolBonusScore(viewState)
        TotalScore(viewState)

        Share(isShareLoading) { onShareFinalScoreClicked() }
    }
}


/**
 * A single card row in which the label takes weight 1f. The score text is measured at its own
 * width first and the label fills whatever space remains.
 */
@Composable
fun BaseScore(state: FinalUserResultViewState) {
    FinalResultRow {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.endScore_baseScore),
            style = LocalAppTypography.current.subtitleSemibold,
        )
        Text(
            text = state.baseScore.formatNumber(),
            style = LocalAppTypography.current.labelMediumLight,
        )
    }
}

/**
 * One card containing a heading and two sub-rows, correct test answers and mol votes, each with
 * its own score. The two Spacers give equal Dimens.spacing gaps between the heading and the rows.
 */
@Composable
fun MolBonusScore(state: FinalUserResultViewState) {

    FinalResultRow {
        Column {
            Text(
                text = stringResource(R.string.endScore_molBonus),
                style = LocalAppTypography.current.subtitleSemibold,
            )
            Spacer(modifier = Modifier.size(Dimens.spacing))
            TestQuestionRow(state = state)
            Spacer(modifier = Modifier.size(Dimens.spacing))
            MolCountScore(state)
        }
    }
}

@Composable
fun TestQuestionRow(state: FinalUserResultViewState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A count of 0 gets its own string because Android plural selection does not map 0 to the
        // "zero" quantity in many locales (English 0 falls under "other"). For example, a count of
        // 1 picks the "one" form, with 1 passed in as the format argument.
        val count = state.molBonusCorrectAnswerCount
        val text = when {
            count == 0 -> stringResource(R.string.endScore_questionCount_none)
            else -> pluralStringResource(R.plurals.endScore_questionCount, count, count)
        }

        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.labelMedium,
        )
        Text(
            text = state.molBonusCorrectAnswerScore.formatNumber(),
            style = LocalAppTypography.current.labelMediumLight,
        )
    }
}


/**
 * Unlike TestQuestionRow, this row uses a single format string for every vote count, including 0
 * and 1, so no plural form is chosen.
 */
@Composable
fun MolCountScore(state: FinalUserResultViewState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.endScore_molCount, state.molBonusVoteCount),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.labelMedium,
        )
        Text(
            text = state.molBonusVoteScore.formatNumber(),
            style = LocalAppTypography.current.labelMediumLight,
        )
    }
}

/**
 * Clickable is applied before padding, so the tap area also covers the 16dp top padding. onClicked
 * fires whether or not isLoading is true.
 */
@Composable
fun Share(isLoading: Boolean, onClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClicked()
            }
            .padding(top = 16.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        // The spinner and the icon are both 18dp, so switching between them does not shift the
        // label.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = LocalAppColors.current.accent,
                strokeWidth = 3.dp,
            )
        } else {
            // contentDescription is null because the label text next to the icon already names the
            // action.
            Icon(
                modifier = Modifier.size(18.dp),
                tint = LocalAppColors.current.accent,
                painter = painterResource(R.drawable.ic_share_android),
                contentDescription = null,
            )
        }
        Spacer(
            modifier = Modifier.size(6.dp),
        )
        Text(
            text = stringResource(R.string.endScore_share),
            color = LocalAppColors.current.accent,
            style = LocalAppTypography.current.labelMedium,
        )
    }
}

@Composable
fun TotalScore(state: FinalUserResultViewState) {
    FinalResultRow {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.endScore_total),
            style = LocalAppTypography.current.subtitleSemibold,
        )
        // Two weighted children share the width left after the score text, so the label gets only
        // half of it and the spacer takes the other half.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = state.totalScore.formatNumber(),
            style = LocalAppTypography.current.labelMediumLight,
        )
    }
}

/**
 * clip comes before background so the fill follows the rounded shape. padding comes after them, so
 * the 16dp lies inside the card.
 */
@Composable
fun FinalResultRow(content: @Composable RowScope.() -> Unit) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(LocalAppColors.current.cardBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
            content = content,
        )
    }
}

@Composable
@PreviewLightDark
fun FinalResultZeroPreview() {
    WidmPreview {
        EndScore(
            viewState = fakeFinalUserResultViewState,
            isShareLoading = false,
        ) { }
    }
}

@Composable
@PreviewLightDark
fun FinalResultOnePreview() {
    WidmPreview {
        EndScore(
            viewState = fakeFinalUserResultViewStateOne,
            isShareLoading = false,
        ) { }
    }
}

@Composable
@PreviewLightDark
fun FinalResultPreview() {
    WidmPreview {
        EndScore(
            viewState = fakeFinalUserResultViewStateHigh,
            isShareLoading = false,
        ) { }
    }
}

/**
 * These states are internal so previews elsewhere in the module can reuse them. The all-zero state
 * exercises the none string in TestQuestionRow.
 */
internal val fakeFinalUserResultViewState = FinalUserResultViewState(0, 0, 0, 0, 0)

internal val fakeFinalUserResultViewStateOne = FinalUserResultViewState(100, 1, 20, 1, 30)

/**
 * This state supplies larger values to check how formatNumber output and row widths behave.
 */
internal val fakeFinalUserResultViewStateHigh = FinalUserResultViewState(30860, 4, 2000, 7, 18000)

/*
 * Draws a game screen that shows a points total and a grid of candidate tiles, three per row, with
 * cancel and submit buttons pinned to the bottom. Every value shown comes from the
 * GameDivideEquallyViewState passed in, and every tap is reported through callbacks. The only
 * state kept here is the measured height of the button row. GameDivideEquallyScreenContent builds
 * TotalPointsHeader, then one DivideEquallyCandidatesRow per chunk of candidates, and each row
 * builds DivideEquallyCandidate tiles. DivideEquallyDimens supplies the breakpoint-specific
 * spacing and image sizes, and the preview functions feed it fixed sample data.
 */
package nl.q42.widm.ui.game.divideequally

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.presentation.game.divideequally.DivideEquallyCandidateViewState
import nl.q42.widm.presentation.game.divideequally.GameDivideEquallyViewState
import nl.q42.widm.ui.candidates.CandidateHelper
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme

/**
 * A text-only button in the theme's primary text colour and button style, used for both cancel and
 * submit.
 */
@Composable
fun DivideEquallyButton(
    label: String,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
    ) {
        Text(
            text = label,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.buttonText,
        )
    }
}

/**
 * One tile that counts as selected exactly when candidate.points is non-null. weight(1f) shares
 * the row width equally among the tiles in that row, so the single tile in a last row of one spans
 * the full width.
 */
@Composable
fun RowScope.DivideEquallyCandidate(
    candidate: DivideEquallyCandidateViewState,
    imageSize: Dp,
    onToggled: (isToggled: Boolean) -> Unit,
) {
    val points = candidate.points
    // With no points the description part is empty, so the tile is announced as the display name
    // followed by a trailing space.
    val pointsDescription =
        if (points == null) {
            ""
        } else {
            // count chooses the plural form and points is also passed as the format argument, so
            // 2000 selects the plural form and inserts 2000.
            pluralStringResource(id = R.plurals.game_points_accessibility, count = points, points)
        }

    // toggleable reports the opposite of the current value (false when points is set).
    // Role.Checkbox lets accessibility services announce the checked state.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .toggleable(
                    value = points != null,
                    role = Role.Checkbox,
                    onValueChange = onToggled,
                )
                .semantics(mergeDescendants = true) {
                    this.contentDescription = "${candidate.displayName} $pointsDescription"
                },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The avatar is looked up by candidateId, and its highlight border follows the same
            // points != null rule as the toggle. Its own description is null because the tile
            // description covers it.
            CircleImage(
                imageModel = CandidateHelper.getAvatarDrawable(candidate.candidateId),
                placeholderIcon = null,
                contentDescription = null,
                size = imageSize.value,
                drawHighlightBorder = points != null,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // maxLines = 1 keeps long names, such as the preview's longest one, to a single line
            // so the tiles in a row stay aligned.
            Text(
                text = candidate.displayName.orEmpty(),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.labelMedium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier =
                    Modifier.clearAndSetSemantics {
                    },
            )
            // An unselected candidate shows an empty points line; a selected one shows the number
            // through formatNumber.
            Text(
                text = points?.formatNumber() ?: "",
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.subtitleSemibold,
                modifier =
                    Modifier.clearAndSetSemantics {
                    },
            )
        }
    }
}

/**
 * Lays out one chunk of up to three tiles across the full width.
 */
@Composable
fun DivideEquallyCandidatesRow(
    candidates: List<DivideEquallyCandidateViewState>,
    breakpointDimens: DivideEquallyDimens,
    onCandidateClicked: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        for (candidate in candidates) {
            // The trailing lambda is onToggled; the Boolean is dropped, so the caller decides the
            // new state from the candidate id alone.
            DivideEquallyCandidate(candidate = candidate, imageSize = breakpointDimens.candidateImageSize) {
                onCandidateClicked(candidate.candidateId)
            }
        }
    }
}

@Composable
fun DivideEquallyPreview(
    divideEquallyDimens: DivideEquallyDimens,
) {
    PreviewAppTheme {
        // Ten entries chunk into rows of 3, 3, 3 and 1, which exercises the single-tile last row.
        // The ids and names repeat, and one name is long enough to test the one-line limit.
        val candidates = listOf(
            DivideEquallyCandidateViewState("A", "Jan", null),
            DivideEquallyCandidateViewState("C", "Klaas", 2_000),
            DivideEquallyCandidateViewState("B", "Piet", 3_000),
            DivideEquallyCandidateViewState("D", "De Beste kandidaat met hele lange naam", null),
            DivideEquallyCandidateViewState("A", "Jan", null),
            DivideEquallyCandidateViewState("C", "Klaas", 2_000),
            DivideEquallyCandidateViewState("B", "Piet", 3_000),
            DivideEquallyCandidateViewState("D", "Henk", null),
            DivideEquallyCandidateViewState("B", "Piet", 3_000),
            DivideEquallyCandidateViewState("D", "Henk", null)
        ).toImmutableList()

        // All callbacks are empty, so the preview renders one fixed state.
        GameDivideEquallyScreenContent(
            breakpointDimens = divideEquallyDimens,
            viewState = GameDivideEquallyViewState(
                totalPoints = 10_000,
                candidatesViewState = candidates,
            ),
            onCandidateClicked = {},
            onCancelClicked = {},
            onSubmitClicked = {}
        )
    }
}

@Composable
private fun GameDivideEquallyRegularScreenContentPreview() {
    // Renders the shared preview with the regular breakpoint dimensions.
    DivideEquallyPreview(DivideEquallyDimens.defaultDimens)
}

@Composable
private fun GameDivideEquallySmallScreenContentPreview() {
    // Renders the shared preview with the compact breakpoint dimensions.
    DivideEquallyPreview(DivideEquallyDimens.compactDimens)
}

/**
 * Screen layout. The header sits at the top, the candidate grid fills the remaining height and the
 * buttons overlay its bottom edge.
 */
@Composable
fun GameDivideEquallyScreenContent(
    breakpointDimens: DivideEquallyDimens,
    viewState: GameDivideEquallyViewState,
    onCandidateClicked: (String) -> Unit,
    onCancelClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
) {
    // Starts at 0, so the first frame draws the grid with no bottom padding. onSizeChanged then
    // writes the measured height, and the change recomposes the grid with the padding.
    var buttonRowHeightPx by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    start = Dimens.screenHorizontalPadding,
                    top = breakpointDimens.screenPaddingTop,
                    end = Dimens.screenHorizontalPadding,
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header always shows viewState.totalPoints, whatever the candidates hold.
        TotalPointsHeader(totalPoints = viewState.totalPoints)

        Spacer(
            modifier =
                Modifier.height(
                    breakpointDimens.headerCandidatesSpacing,
                ),
        )

        // weight(1f) gives this Box the height left after the header. The Box stacks its children,
        // so the grid is padded at the bottom by the measured height of the bottom-aligned buttons.
        Box(modifier = Modifier.weight(1f)) {
            // The pixel height is converted with the current density; for example, 144 px at
            // density 3 becomes 48 dp of padding. chunked(3) turns 10 candidates into four rows
            // and an empty list into none.
            Column(
                modifier = Modifier.padding(bottom = with(LocalDensity.current) { buttonRowHeightPx.toDp() })
            ) {
                // Three candidates per row
                viewState.candidatesViewState.chunked(3).forEach { candidatesRow ->
                    DivideEquallyCandidatesRow(
                        candidatesRow,
                        breakpointDimens,
                        onCandidateClicked
                    )
                }
            }

            // SpaceBetween puts cancel at the start and submit at the end. onSizeChanged feeds
            // this row's height back into buttonRowHeightPx.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { buttonRowHeightPx = it.height },
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                DivideEquallyButton(
                    label = stringResource(id = R.string.dialog_defaultCancel),
                    onClick = onCancelClicked
                )

                DivideEquallyButton(
                    label = stringResource(id = R.string.game_divideEqually_submitButton),
                    onClick = onSubmitClicked
                )
            }
        }
    }

}

/**
 * Three centred lines: a label, the large total, and a subtitle. Merging descendants lets
 * accessibility services read the three lines together as one node.
 */
@Composable
fun TotalPointsHeader(totalPoints: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.semantics(mergeDescendants = true) {  }) {

        // Resolved here so the large number below can be read as a plural phrase instead of raw
        // digits.
        val pointsDescription =
            pluralStringResource(
                id = R.plurals.game_points_accessibility,
                count = totalPoints,
                totalPoints,
            )

        // The label string takes totalPoints as its format argument.
        Text(
            text = stringResource(R.string.game_divideEqually_total, totalPoints),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.labelMedium,
        )

        // The displayed text is the formatted number, while its semantics replace it with the
        // plural description for screen readers.
        Text(
            text = totalPoints.formatNumber(),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.displaySmall,
            modifier =
                Modifier.semantics {
                    contentDescription = pointsDescription
                },
        )
        // A fixed subtitle below the total that does not depend on any input.
        Text(
            text = stringResource(R.string.game_divideEqually_subTitle),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.bodyMediumAlt,
        )
    }
}

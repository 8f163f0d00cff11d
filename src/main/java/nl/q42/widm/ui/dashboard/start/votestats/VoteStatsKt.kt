/*
 * Renders a vote statistics section: a title above a horizontally scrolling row of candidate stat
 * cards. VoteStats stacks VoteStatsTitle over VoteStatsCarousel, and the carousel draws nothing
 * while the state is null, so only the title shows. Tapping a card passes that candidate's id to
 * onItemClick, and flings in the row end with an item snapped to the start edge.
 */
package nl.q42.widm.ui.dashboard.start.votestats

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import nl.avro.demol.R
import nl.q42.widm.presentation.dashboard.start.CandidateStatViewState
import nl.q42.widm.presentation.dashboard.start.VoteStatsViewState
import nl.q42.widm.ui.compose.NoRippleInteractionSource
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun VoteStats(
    state: VoteStatsViewState?,
    onItemClick: (candidateId: String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        VoteStatsTitle()
        VoteStatsCarousel(state, onItemClick)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VoteStatsCarousel(
    state: VoteStatsViewState?,
    onItemClick: (candidateId: String) -> Unit,
) {
    // The list state and snap setup are created before the null check, so they stay remembered
    // while the state switches between null and loaded.
    val listState = rememberLazyListState()
    val snapLayoutInfoProvider =
        remember(listState) {
            SnapLayoutInfoProvider(
                lazyListState = listState,
                // Snap items to the start of the row
                positionInLayout = SnapPositionInLayout { _, _, _, _, _ -> 0 },
            )
        }
    // Without this fling behavior, a fling would stop at any offset instead of settling on an
    // item.
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

    if (state != null) {
        // The content padding matches the title's horizontal padding, so the first card lines up
        // with the title text.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = Dimens.screenPadding),
            verticalAlignment = Alignment.CenterVertically,
            state = listState,
            flingBehavior = flingBehavior,
        ) {
            // Position 0 always gets the fixed key "index_0", whatever candidate is there, while
            // every other position is keyed by its candidateId. So swapping the candidates at
            // positions 2 and 3 animates those two cards moving, but a new first candidate reuses
            // the first slot.
            items(
                count = state.candidateStats.size,
                key = { index ->
                    if (index == 0) "index_0" else state.candidateStats[index].candidateId
                },
            ) { index ->
                val candidateStat = state.candidateStats[index]
                // The click lambda is remembered per onItemClick, state and index, and reads the
                // candidate id at tap time. With a no-ripple interaction source and a null
                // indication, a tap shows no press feedback.
                CandidateStat(
                    viewState = candidateStat,
                    modifier = Modifier
                        .animateItemPlacement()
                        .clickable(
                            interactionSource = NoRippleInteractionSource(),
                            indication = null,
                            onClick = remember(onItemClick, state, index) { { onItemClick(state.candidateStats[index].candidateId) } },
                        ),
                )
            }
        }
    }
}

@Composable
private fun VoteStatsTitle() {
    // The style comes from LocalAppTypography, so the title follows whatever theme is provided
    // above it.
    Text(
        text = stringResource(R.string.dashboard_voteStats_title),
        style = LocalAppTypography.current.bodyMedium,
        modifier = Modifier.padding(horizontal = Dimens.screenPadding),
    )
}

/**
 * Each list from VoteStatsProvider becomes one preview, converted with toImmutableList for
 * VoteStatsViewState and wrapped in WidmPreview.
 */
@Preview
@Composable
private fun VoteStatsPreview(
    @PreviewParameter(VoteStatsProvider::class)
    candidateStats: List<CandidateStatViewState>,
) {
    WidmPreview {
        VoteStats(
            state = VoteStatsViewState(candidateStats.toImmutableList()),
            onItemClick = {},
        )
    }
}

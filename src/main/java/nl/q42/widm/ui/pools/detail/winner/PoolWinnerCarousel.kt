/*
 * Shows a horizontally scrolling row of pool winner items that snaps so an item lines up with the
 * start after a fling. One lazy list state is shared by the snap layout provider and the row, so
 * the fling behavior can read the positions of the laid-out items. Each item is a fixed-width
 * clickable card that passes its user id to the caller.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package nl.q42.widm.ui.pools.detail.winner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.pools.detail.winner.preview.PoolWinnerPreviewViewStateProvider
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolWinnerCarousel(
    viewState: PoolWinnerViewState,
    onItemClick: (userId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val state = rememberLazyListState()
    // The lambda ignores all its arguments and always returns 0, so the snap target is offset 0 in
    // the layout.
    val snappingLayout = SnapPositionInLayout { _, _, _, _, _ ->
        0 // snap to the left
    }
    // Keyed on the list state, so recomposition reuses one provider instead of building a new one
    // each pass.
    val snapLayoutInfoProvider = remember(state) {
        SnapLayoutInfoProvider(
            lazyListState = state,
            positionInLayout = snappingLayout,
        )
    }

    val behavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

    LazyRow(
        modifier = modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = behavior,
    ) {
        // Items are addressed by index with no key, so each slot is identified only by its
        // position in the list.
        items(viewState.items.size) { index ->
            val item = viewState.items[index]
            // Every card is 135.dp wide with 16.dp between cards, and tapping one reports that
            // card's userId.
            PoolWinnerItem(
                viewState = item,
                modifier = Modifier
                    .width(135.dp)
                    .clickable { onItemClick(item.userId) },
            )
        }
    }
}

/**
 * Renders the carousel once for each view state from the provider, with a no-op click handler.
 */
@WidmPreview
@Composable
private fun PoolWinnerCarouselPreview(@PreviewParameter(PoolWinnerPreviewViewStateProvider::class) viewState: PoolWinnerViewState) {
    WidmPreview {
        PoolWinnerCarousel(
            viewState = viewState,
            onItemClick = {},
        )
    }
}

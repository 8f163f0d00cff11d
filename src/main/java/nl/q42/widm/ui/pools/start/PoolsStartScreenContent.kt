/*
 * Renders the pools start screen as a pull-to-refresh list. The list shows either one row per pool
 * or a single item for the error, loading or empty state, chosen from the view state's pools
 * state. The caller owns the list state and both callbacks: tapping a row passes that pool's id
 * out, and pulling down calls the refresh callback. The view state's loading flag drives the
 * refresh indicator, and the error and empty items are sized to the height left after insets and
 * top padding.
 */
package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import nl.avro.demol.R
import nl.q42.widm.presentation.pools.start.PoolsStartViewState
import nl.q42.widm.presentation.pools.start.PoolsViewState
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.compose.pullrefresh.PullRefreshIndicator
import nl.q42.widm.ui.compose.pullrefresh.pullRefresh
import nl.q42.widm.ui.compose.pullrefresh.rememberPullRefreshState
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * Renders the main start screen content, based on [PoolsStartViewState].
 */
@Composable
fun PoolsStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    lazyListState: LazyListState,
    viewState: PoolsStartViewState,
    onPullToRefresh: () -> Unit,
    onPoolClick: (String) -> Unit
) {
    // The state is built from the view state's loading flag, so the indicator shows and hides with
    // the view state and not only with the gesture.
    val pullRefreshState = rememberPullRefreshState(viewState.isPullToRefreshLoading, onPullToRefresh)

    // BoxWithConstraints supplies maxHeight, which the error and empty items below use to fill the
    // viewport.
    BoxWithConstraints(Modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = insetsPadding + PaddingValues(top = Dimens.listTopPadding)
        ) {
            // Only one branch runs: HasPools emits one row per pool, and every other state emits
            // exactly one item.
            when (val poolsViewState = viewState.poolsViewState) {
                is PoolsViewState.HasPools -> items(poolsViewState.pools.size) { index ->
                    val pool = poolsViewState.pools[index]
                    PoolListItem(pool) { onPoolClick(pool.poolId) }
                }

                PoolsViewState.Error -> item {
                    // Subtracts the same top and bottom insets and list top padding that
                    // contentPadding already takes, so the item matches the visible area; e.g.
                    // 800dp high, insets 24dp and 16dp, listTopPadding 16dp gives 744dp.
                    ErrorContent(
                        maxHeight = maxHeight - insetsPadding.calculateTopPadding() - insetsPadding.calculateBottomPadding() - Dimens.listTopPadding
                    )
                }

                PoolsViewState.Loading -> item { ProgressBar() }
                PoolsViewState.NoPools -> item {
                    NoPoolsContent(
                        isFinalState = viewState.isFinalState,
                        maxHeight = maxHeight - insetsPadding.calculateTopPadding() - insetsPadding.calculateBottomPadding() - Dimens.listTopPadding
                    )
                }
            }
        }

        // Drawn after the list so it sits on top of it, and padded by the insets so it starts
        // below the inset area.
        PullRefreshIndicator(viewState.isPullToRefreshLoading, pullRefreshState, Modifier.align(Alignment.TopCenter).padding(insetsPadding))
    }
}

@Composable
fun ErrorContent(maxHeight: Dp) {
    // The zero horizontal bias centres the text across the width, while Dimens.verticalBias sets
    // its vertical position within the sized box.
    Box(
        modifier = Modifier.fillMaxWidth().padding(Dimens.boxPadding).height(maxHeight),
        contentAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = Dimens.verticalBias),
    ) {
        Text(
            text = stringResource(id = R.string.poolsStart_fetch_error),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyMediumAlt
        )
    }

}

@Composable
fun NoPoolsContent(isFinalState : Boolean, maxHeight: Dp) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(Dimens.boxPadding).height(maxHeight),
        contentAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = Dimens.verticalBias),
    ) {
        Text(
            text = stringResource(id = if(isFinalState) R.string.poolOverview_empty_endState else R.string.poolOverview_empty) ,
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyMediumAlt
        )
    }
}

/**
 * Shown as the single list item while pools are loading.
 */
@Composable
fun ProgressBar() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/*
 * Previews the pools start screen content in its empty state, using a freshly remembered list
 * state.
 */
package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.presentation.pools.start.PoolsStartViewState
import nl.q42.widm.presentation.pools.start.PoolsViewState

@Preview
@Composable
private fun PoolsStartScreenContentPreview2() {
    // NoPools carries no pool data, and both empty lambdas make pull-to-refresh and pool taps do
    // nothing.
    PoolsStartScreenContent(
        lazyListState = rememberLazyListState(),
        viewState = PoolsStartViewState(
            poolsViewState = PoolsViewState.NoPools
        ), onPullToRefresh = { },
        onPoolClick = { }
    )
}

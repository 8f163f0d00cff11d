/*
 * Previews the pools start screen content with three pools wrapped in HasPools, so the filled list
 * can be checked in the tooling pane. The list state is remembered fresh for this preview, and
 * both callbacks are empty lambdas, so pool taps and pull-to-refresh have no effect.
 */
package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.presentation.pools.start.PoolsStartViewState
import nl.q42.widm.presentation.pools.start.PoolsViewState

/**
 * Every pool leaves members empty while memberCount is above zero, passes null positionally just
 * before finalIsWinner, and has no final winners.
 */
@Preview
@Composable
private fun PoolsStartScreenContentPreview3() {
    // Three pools share one image, with distinct ids p1 to p3 and member counts falling 3, 2, 1 in
    // list order.
    val pools = listOf(
        Pool(
            poolId = "p1",
            displayName = "Pool 1",
            avatarUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            members = listOf(),
            memberCount = 3,
            null,
            finalIsWinner = false,
            finalWinnerUserIds = listOf()
        ),
        Pool(
            poolId = "p2",
            displayName = "Pool 2",
            avatarUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            members = listOf(),
            memberCount = 2,
            null,
            finalIsWinner = false,
            finalWinnerUserIds = listOf()
        ),
        Pool(
            poolId = "p3",
            displayName = "Pool 3",
            avatarUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            members = listOf(),
            memberCount = 1,
            null,
            finalIsWinner = false,
            finalWinnerUserIds = listOf()
        )
    )

    // HasPools receives the list in the order built above, so p1 comes first and p3 last.
    PoolsStartScreenContent(
        lazyListState = rememberLazyListState(),
        viewState = PoolsStartViewState(
            poolsViewState = PoolsViewState.HasPools(
                pools = pools
            )
        ),
        onPullToRefresh = { },
        onPoolClick = { }
    )
}

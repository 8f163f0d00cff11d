package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.domain.model.Pool
import nl.q42.widm.presentation.pools.start.PoolsStartViewState
import nl.q42.widm.presentation.pools.start.PoolsViewState

@Preview
@Composable
private fun PoolsStartScreenContentPreview3() {
    // Three pools share one image, with distinct ids p1 to p3 and scores falling 3, 2, 1 in list
    // order.
    val pools = listOf(
        Pool(
            id = "p1",
            title = "Pool 1",
            imageUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            players = listOf(),
            score = 3,
            null,
            pendingInvites = false,
            invitedPlayers = listOf()
        ),
        Pool(
            id = "p2",
            title = "Pool 2",
            imageUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            players = listOf(),
            score = 2,
            null,
            pendingInvites = false,
            invitedPlayers = listOf()
        ),
        Pool(
            id = "p3",
            title = "Pool 3",
            imageUrl = "https://upload.wikimedia.org/wikipedia/en/d/d6/Friends_season_one_cast.jpg",
            players = listOf(),
            score = 1,
            null,
            pendingInvites = false,
            invitedPlayers = listOf()
        )
    )

    // HasPools gets the list as built. A fresh rememberLazyListState starts scrolled to the top,
    // and both callbacks do nothing.
    PoolsStartScreenContent(
        listState = rememberLazyListState(),
        state = PoolsStartViewState(
            poolsViewState = PoolsViewState.HasPools(
                pools = pools
            )
        ),
        onRefresh = { },
        onPoolClick = { }
    )
}

package nl.q42.widm.ui.pools.start

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.domain.model.Pool

/**
 * Shows a pool with no players, no invites and pendingInvites off; the trailing click handler does
 * nothing.
 */
@Preview
@Composable
private fun PoolListItemPreview1() {
    PoolListItem(
        pool = Pool(
            id = "1",
            title = "Pool 1",
            imageUrl = "https://www.hema.nl/on/demandware.static/-/Sites-hema-master-catalog/default/dw7b6a0b0d/images/hi-res/1001001000001-01_A.jpg",
            players = listOf(),
            score = 42,
            null,
            pendingInvites = false,
            invitedPlayers = listOf()
        )
    ) {
        // do nothing
    }
}

package nl.q42.widm.ui.pools.start

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.domain.model.Pool

/**
 * Shows a pool with no members, no final winners and finalIsWinner off; the trailing click handler
 * does nothing.
 */
@Preview
@Composable
private fun PoolListItemPreview1() {
    PoolListItem(
        pool = Pool(
            poolId = "1",
            displayName = "Pool 1",
            avatarUrl = "https://www.hema.nl/on/demandware.static/-/Sites-hema-master-catalog/default/dw7b6a0b0d/images/hi-res/1001001000001-01_A.jpg",
            members = listOf(),
            memberCount = 42,
            null,
            finalIsWinner = false,
            finalWinnerUserIds = listOf()
        )
    ) {
        // do nothing
    }
}

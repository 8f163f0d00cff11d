package nl.q42.widm.ui.pools.start

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.domain.model.Pool

/**
 * Pairs a long title with finalIsWinner on and two winner ids, so both appear in one rendering.
 */
@Preview
@Composable
private fun PoolListItemPreview2() {
    PoolListItem(
        pool = Pool(
            poolId = "1",
            displayName = "Pool 1 met een hele lange titel hoe ziet dat er uit",
            avatarUrl = "https://www.hema.nl/on/demandware.static/-/Sites-hema-master-catalog/default/dw7b6a0b0d/images/hi-res/1001001000001-01_A.jpg",
            members = listOf(),
            memberCount = 42,
            null,
            finalIsWinner = true,
            finalWinnerUserIds = listOf("1", "2")
        )
    ) {
        // do nothing
    }
}

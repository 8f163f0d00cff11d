/*
 * Builds the header at the top of a pool's detail screen, where the winner carousel sits on a
 * gradient background. The header fills the width and has rounded corners only at the bottom. Item
 * clicks from the carousel pass straight up through onItemClick with their String value.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.compose.modifiers.gradientBg
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerCarousel
import nl.q42.widm.ui.pools.detail.winner.PoolWinnerViewState
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Only the top value of insetsPadding is used. The default PaddingValues() gives no extra top
 * padding.
 */
@Composable
fun PoolWinnerHeader(viewState: PoolWinnerViewState, insetsPadding: PaddingValues = PaddingValues(), onItemClick: (String) -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = Dimens.headerCornerRadius,
                        bottomStart = Dimens.headerCornerRadius,
                    ),
                )
                .gradientBg()
                .padding(top = insetsPadding.calculateTopPadding()),
    ) {
        // These fixed paddings keep the carousel clear of the top edge and of the rounded bottom
        // corners.
        PoolWinnerCarousel(
            viewState = viewState,
            onItemClick = onItemClick,
            modifier = Modifier.padding(top = 19.dp, bottom = 40.dp),
        )
    }
}

@Preview
@Composable
private fun PoolWinnerHeaderPreview(viewState: PoolWinnerViewState) {
    WidmPreview {
        PoolWinnerHeader(viewState = viewState, onItemClick = {})
    }
}

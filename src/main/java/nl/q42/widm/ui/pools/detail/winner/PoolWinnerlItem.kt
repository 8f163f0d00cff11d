/*
 * Draws one pool winner as a centred column of avatar with medal, a single-line name and optional
 * points. PoolWinnerItem lays out the column and hands the view state to WinnerAvatar, which
 * stacks the circular avatar under a medal image. A preview renders the item for each state the
 * provider supplies.
 */
package nl.q42.widm.ui.pools.detail.winner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.composables.PointsView
import nl.q42.widm.ui.pools.detail.winner.preview.PoolWinnerItemViewStateProvider
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolWinnerItem(
    viewState: PoolWinnerItemViewState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WinnerAvatar(viewState)
        Spacer(modifier = Modifier.size(Dimens.itemSpacing))
        // A long display name is cut to one line and ends in an ellipsis, so the item keeps a
        // fixed text height.
        Text(
            text = viewState.displayName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.bodyLargeMedium
        )
        // This spacer is always added, so a null points value still leaves 2 dp of space below the
        // name.
        Spacer(modifier = Modifier.size(2.dp))
        viewState.points?.let {
            PointsView(it)
        }
    }
}

/**
 * Children of the outer Box paint in order, so the medal declared last is drawn over the avatar.
 */
@Composable
private fun WinnerAvatar(
    viewState: PoolWinnerItemViewState
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The 12 dp top padding moves the avatar down, so the medal at the top-left corner
        // overlaps only its upper edge.
        Box(
            modifier = Modifier
                .padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The border is drawn only when the view state is highlighted.
            CircleImage(
                imageModel = viewState.avatarUrl,
                placeholderIcon = painterResource(id = R.drawable.user_light_avatar_xl),
                size = 52f,
                contentDescription = null,
                drawHighlightBorder = viewState.isHighlighted,
                borderStrokeWidth = 3f
            )
        }
        Image(
            painter = painterResource(id = R.drawable.medal_colored),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }
}

/**
 * Runs once per state from PoolWinnerItemViewStateProvider, inside the app's preview wrapper.
 */
@Composable
@Preview
private fun PoolWinnerItemPreview(
    @PreviewParameter(PoolWinnerItemViewStateProvider::class) viewState: PoolWinnerItemViewState
) {
    WidmPreview {
        PoolWinnerItem(
            viewState = viewState
        )
    }
}

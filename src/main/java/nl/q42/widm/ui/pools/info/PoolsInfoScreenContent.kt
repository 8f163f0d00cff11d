/*
 * Renders a pool's info screen: a tappable circular avatar, the pool's display name and a summary
 * row, stacked and centered in a scrollable column. All shown data comes from PoolsInfoViewState.
 * The caller owns the scroll state and handles avatar taps, so the composable keeps no state of
 * its own. A private preview renders it with sample values.
 */
package nl.q42.widm.ui.pools.info

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.presentation.pools.info.PoolsInfoViewState
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.pools.PoolSummaryRow
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.resources.toRaw
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolsInfoScreenContent(
    insetsPadding: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState,
    viewState: PoolsInfoViewState,
    onAvatarClicked: () -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar is clipped to CircleShape before clickable is applied, so the click
        // indication is drawn inside the circle rather than across the square bounds.
        CircleImage(
            imageModel = viewState.avatarUrl,
            placeholderIcon = painterResource(R.drawable.usergroup_light_avatar_xl),
            size = 64f,
            contentDescription = stringResource(
                when (viewState.avatarUrl) {
                    // Only a null URL picks the empty-avatar description. Any non-null value, even
                    // one whose image never loads, picks the non-empty one.
                    null -> R.string.pools_poolAvatar_empty_accessibility
                    else -> R.string.pools_poolAvatar_nonEmpty_accessibility
                },
            ),
            drawHighlightBorder = false,
            imageModifier = Modifier
                .clip(CircleShape)
                .clickable(
                    onClick = onAvatarClicked,
                ),
        )
        Spacer(Modifier.size(Dimens.spacing))
        // The name takes titleLarge from the current LocalAppTypography, so it follows whatever
        // typography the surrounding theme provides.
        Text(
            text = viewState.displayName,
            style = LocalAppTypography.current.titleLarge,
        )
        Spacer(Modifier.size(Dimens.spacingSmall))
        // The summary row gets its own sub-state, so its layout stays independent of this screen.
        PoolSummaryRow(viewState = viewState.poolSummaryRow)
    }
}

@WidmPreview
@Composable
private fun PoolsInfoScreenContentPreview() {
    PreviewAppTheme {
        // Passes no avatarUrl, so the default from PoolsInfoViewState is used. Also sets
        // showAdminActions, which this content never reads.
        PoolsInfoScreenContent(
            scrollState = rememberScrollState(),
            viewState = PoolsInfoViewState(
                displayName = "Pool Name",
                poolSummaryRow = PoolSummaryRowViewState("a".toRaw, "b".toRaw, null, null),
                showAdminActions = true,
            ),
            onAvatarClicked = {},
        )
    }
}

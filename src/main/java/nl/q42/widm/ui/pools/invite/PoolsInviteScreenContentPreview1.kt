/*
 * Shows the invite screen content in a design-time preview inside WidmPreview, using a sample pool
 * name and invite URL and a share callback that does nothing.
 */
package nl.q42.widm.ui.pools.invite

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewState
import nl.q42.widm.ui.theme.WidmPreview

@Preview
@Composable
private fun PoolsInviteScreenContentPreview() {
    WidmPreview {
        // insetsPadding is left at its empty default here.
        PoolsInviteScreenContent(
            scrollState = rememberScrollState(),
            onShareClickHandled = { },
            viewState = PoolsInviteViewState(
                poolName = "Metro 95",
                inviteUrl = "",
            ),
        )
    }
}

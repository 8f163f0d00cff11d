/*
 * Keeps a preview lambda that renders PoolsInviteScreenContent with a fresh scroll state, a no-op
 * share handler and fixed sample invite data.
 */
package nl.q42.widm.ui.pools.invite

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewState

internal val poolsInviteScreenContentPreview: @Composable () -> Unit = {
    PoolsInviteScreenContent(
        scrollState = rememberScrollState(),
        onShareClicked = {},
        viewState = PoolsInviteViewState(
            inviteUrl = "https://pools.example",
            poolName = "Pool naam",
            memberCount = 19,
        ),
    )
}

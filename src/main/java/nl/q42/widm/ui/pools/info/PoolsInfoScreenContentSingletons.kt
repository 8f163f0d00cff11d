package nl.q42.widm.ui.pools.info

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.presentation.pools.info.PoolsInfoViewState
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.resources.toRaw

internal object PoolsInfoScreenContentSingletons {
    /**
     * The state uses fixed placeholder texts and onAvatarClicked does nothing. The scroll state is
     * remembered inside the lambda, so it belongs to whichever composition invokes it.
     */
    val previewLambda: @Composable () -> Unit = {
        PoolsInfoScreenContent(
            scrollState = rememberScrollState(),
            viewState = PoolsInfoViewState(
                displayName = "Pool name",
                poolSummaryRow = PoolSummaryRowViewState(
                    firstText = "42 spelers".toRaw(),
                    adminText = "AdminName".toRaw(),
                    firstContentDescription = ViewStateString.Raw("First content description"),
                    adminContentDescription = ViewStateString.Raw("Admin content description")
                )
            ),
            onAvatarClicked = {}
        )
    }
}

/*
 * Builds the body of the pool-transfer screen. Each member in the view state becomes one list item
 * inside a column container, in list order, scrolled by the caller's scroll state and padded by
 * the caller's insets. Tapping a row passes that member's userId to onMemberClicked. The function
 * keeps no state of its own, so what happens after a tap is decided elsewhere. Every row is
 * clickable, the current admin's included, and all rows share one accessibility click label.
 */
package nl.q42.widm.ui.pools.transfer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import nl.avro.demol.R
import nl.q42.widm.presentation.pools.transfer.PoolTransferCandidateViewState
import nl.q42.widm.presentation.pools.transfer.PoolsTransferViewState
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

/**
 * The insets padding defaults to empty, so callers that handle insets themselves can leave it out.
 */
@Composable
fun PoolsTransferScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: PoolsTransferViewState,
    onMemberClicked: (String) -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        contentPadding = PaddingValues(top = Dimens.contentPaddingTop),
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every member is composed at once, not lazily, so a long list is fully built. An empty
        // list shows nothing below the top content padding.
        viewState.members.forEach { member ->
            val clickLabel =
                stringResource(R.string.pool_transfer_action_makeAdmin_accessibility)

            // The clickable comes before the horizontal padding, so the ripple and touch area span
            // the full row width while the row's content is still inset.
            PoolTransferListItem(
                member = member,
                modifier = Modifier
                    .clickable(
                        onClickLabel = clickLabel,
                        onClick = {
                            onMemberClicked(member.userId)
                        }
                    )
                    .padding(horizontal = Dimens.contentPaddingHorizontal)
            )
        }
    }
}

/**
 * The preview has three members with only the second marked as admin, so the check icon should
 * appear on the middle row only.
 */
@WidmPreview
@Composable
private fun PoolsTransferContentPreview() {
    PreviewAppTheme {
        PoolsTransferScreenContent(
            viewState = PoolsTransferViewState(
                members = listOf(
                    PoolTransferCandidateViewState(
                        userId = "1",
                        name = "Test",
                        isCurrentAdmin = false,
                        avatarUrl = null
                    ),
                    PoolTransferCandidateViewState(
                        userId = "2",
                        name = "Member 2",
                        isCurrentAdmin = true,
                        avatarUrl = null
                    ),
                    PoolTransferCandidateViewState(
                        userId = "3",
                        name = "Member 3",
                        isCurrentAdmin = false,
                        avatarUrl = null
                    )
                )
            ),
            scrollState = rememberScrollState(),
            onMemberClicked = { }
        )
    }
}

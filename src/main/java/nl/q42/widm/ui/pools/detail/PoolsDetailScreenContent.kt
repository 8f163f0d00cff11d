/*
 * Renders a pool's detail screen as a pull-to-refresh lazy list: an optional winner header, then
 * the viewer's own score and rank, then one row per pool member. The caller supplies the view
 * state, the list scroll state and the callbacks. The isPullToRefreshLoading flag drives both the
 * pull gesture state and the spinner drawn over the list. Private previews render the screen with
 * fixture data, varying whether a winner is shown and whether members exist.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import nl.q42.widm.presentation.pools.detail.PoolsDetailViewState
import nl.q42.widm.presentation.pools.detail.UserRankingViewState
import nl.q42.widm.ui.compose.pullrefresh.PullRefreshIndicator
import nl.q42.widm.ui.compose.pullrefresh.pullRefresh
import nl.q42.widm.ui.compose.pullrefresh.rememberPullRefreshState
import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PoolsDetailScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    lazyListState: LazyListState,
    viewState: PoolsDetailViewState,
    onPullToRefresh: () -> Unit,
    onMemberClicked: (userId: String) -> Unit = {},
) {
    // The same loading flag is passed to the indicator below, so the gesture state and the visible
    // spinner stay in step.
    val pullRefreshState = rememberPullRefreshState(viewState.isPullToRefreshLoading, onPullToRefresh)
    BoxWithConstraints(Modifier.pullRefresh(pullRefreshState)) {
        Column {
            // With a winner header, the header receives insetsPadding itself, so the list adds no
            // top padding. Without one, the top padding is the top inset plus section spacing, so
            // with a 24dp inset the first row starts 24dp plus sectionSpacing down.
            val topPadding = if (viewState.poolWinnerViewState != null) 0.dp else insetsPadding.calculateTopPadding() + Dimens.sectionSpacing
            // Start and end insets are resolved with LayoutDirection.Ltr, so start always takes
            // the left inset and end the right, whatever the actual layout direction.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    start = insetsPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = topPadding,
                    end = insetsPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = insetsPadding.calculateBottomPadding(),
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (viewState.poolWinnerViewState != null) {
                    item {
                        PoolWinnerHeader(viewState.poolWinnerViewState, insetsPadding, onMemberClicked)
                        Spacer(Modifier.height(Dimens.sectionSpacing))
                    }
                }

                // Your own rank and score
                val rankingViewState = viewState.rankingViewState
                // The score row appears only when rankingViewState is present. Its ranking text
                // may still be null, as in the preview fixture.
                if (rankingViewState != null) {
                    item {
                        Box(Modifier.padding(horizontal = Dimens.horizontalPadding)) {
                            PoolUserRanking(
                                score = rankingViewState.score,
                                rankingText = rankingViewState.ranking?.resolveString(),
                            )
                        }
                        Spacer(Modifier.height(Dimens.itemSpacing))
                    }
                }
                // All pool members
                for (member in viewState.members) {
                    item {
                        // Each row reports its own member's userId to onMemberClicked. An empty
                        // members list adds no rows.
                        PoolDetailListItem(member) { onMemberClicked(member.userId) }
                    }
                }
            }
        }
        // The indicator is drawn after the Column, so it overlays the list. It is padded by all
        // insets so it sits inside the safe area at the top centre.
        PullRefreshIndicator(viewState.isPullToRefreshLoading, pullRefreshState, Modifier.align(Alignment.TopCenter).padding(insetsPadding))
    }
}

@Composable
@WidmPreview
private fun PoolsDetailScreenHasPoolsContentPreview() {
    WidmPreview {
        // The winner is cleared so the list starts with the score row plus inset padding.
        PoolsDetailScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = MockViewData.poolsDetailViewState.copy(
                poolWinnerViewState = null,
            ),
            onPullToRefresh = { },
        )
    }
}

@Composable
@WidmPreview
private fun PoolsDetailScreenNoPoolsContentPreview() {
    WidmPreview {
        // Clearing both the winner and the members leaves only the score row.
        PoolsDetailScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = MockViewData.poolsDetailViewState.copy(
                poolWinnerViewState = null,
                members = listOf(),
            ),
            onPullToRefresh = { },
        )
    }
}

@Composable
@WidmPreview
private fun PoolsDetailScreenContentWinningPreview() {
    WidmPreview {
        PoolsDetailScreenContent(
            lazyListState = rememberLazyListState(),
            viewState = MockViewData.poolsDetailViewState,
            onPullToRefresh = { },
        )
    }
}

/** Fixtures for the previews above. */
private object MockViewData {
    /**
     * Only name and ranking are set here, with score 1234 and a null rank. Every other field takes
     * the constructor's defaults.
     */
    val poolsDetailViewState = PoolsDetailViewState(name = "Poule", rankingViewState = UserRankingViewState(score = 1234, ranking = null))
}

/*
 * Renders the detail page of one pool by wiring PoolsDetailViewModel's state and navigation into
 * an app-bar scaffold and its content. The view model's state flow is collected with lifecycle
 * awareness, starting from a view state with no ranking. Each navigation callback reads poolId
 * from the view model's navArgs to build its destination. Member clicks look up the member in the
 * view model's mutableState before opening the timeline start screen. A fullscreen winner badge is
 * shown and dismissed through a flag in that same mutable state.
 */
package nl.q42.widm.ui.pools.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.update
import nl.avro.demol.R
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.detail.PoolsDetailViewModel
import nl.q42.widm.presentation.pools.detail.PoolsDetailViewState
import nl.q42.widm.presentation.pools.detail.winnerBadgeMessage
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.composables.badge.WinnerBadgeFullscreen
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.buttons.RoundButton
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.pools.destinations.PoolsInfoScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsInviteScreenDestination
import nl.q42.widm.presentation.timeline.start.TimelineStartNavArgs
import nl.q42.widm.ui.timeline.start.destinations.TimelineStartScreenDestination

@Composable
fun PoolsDetailScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsDetailViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    onLifecycleStart {
        viewModel.analytics.track(PageEvent.Poules.PouleDetails)
    }

    val listState = rememberLazyListState()

    // This initial value is rendered until the flow emits, so the screen first draws with a null
    // ranking.
    val viewState by viewModel.state.collectAsStateWithLifecycle(
        initialValue = PoolsDetailViewState(rankingViewState = null)
    )

    val onPoolInfoClicked: () -> Unit = {
        viewModel.navigator.navigateToDirection(PoolsInfoScreenDestination(viewModel.navArgs.poolId))
    }

    val onAddMemberClicked: () -> Unit = {
        viewModel.navigator.navigateToDirection(PoolsInviteScreenDestination(viewModel.navArgs.poolId))
    }

    // The member is read from mutableState.value when the click happens, not from the collected
    // viewState. An unknown userId does not navigate and instead reports through debugFatal with
    // both ids.
    val onMemberClicked: (String) -> Unit = { userId ->
        val member = viewModel.mutableState.value.members.find { it.userId == userId }
        if (member != null) {
            viewModel.navigateToDirection(
                TimelineStartScreenDestination(TimelineStartNavArgs(
                    userId = userId,
                    poolId = viewModel.navArgs.poolId,
                    userDisplayName = member.name,
                    userAvatarUrl = member.avatarUrl,
                    userRank = member.rank
                ))
            )
        } else {
            debugFatal("Member with id $userId not found in pool ${viewModel.navArgs.poolId}")
        }
    }

    // The scroll state goes to the scaffold only while poolWinnerViewState is null. When a winner
    // view state exists, takeIf yields null and the app bar gets no scroll state.
    ScaffoldWithAppBar(
        title = viewState.name,
        onBackClick = viewModel::onBackClicked,
        scrollState = listState.takeIf { viewState.poolWinnerViewState == null },
        actions = {
            IconButton(onClick = onPoolInfoClicked) {
                CircleImage(
                    imageModel = viewState.avatarUrl,
                    placeholderIcon = painterResource(R.drawable.ic_usergroup_light),
                    size = 40f,
                    contentDescription = stringResource(R.string.poolDetail_action_openPoolInfo_accessibility),
                    drawHighlightBorder = false,
                )
            }

            Spacer(Modifier.size(24.dp))
        },
        floatingActionButton = {
            if (viewState.isAddMemberEnabled) {
                // The add-member button is composed only when isAddMemberEnabled is true, so
                // otherwise there is no floating action button.
                RoundButton(
                    style = ButtonStyle.Dark,
                    icon = painterResource(R.drawable.ic_user_plus),
                    contentDescription = stringResource(R.string.poolsDetail_addMemberButton_accessibility),
                    onClick = onAddMemberClicked
                )
            }
        }
    ) {
        // The padding supplied by the scaffold is passed on as insetsPadding. The same listState
        // is shared with the scaffold above.
        PoolsDetailScreenContent(
            insetsPadding = it,
            lazyListState = listState,
            viewState = viewState,
            onPullToRefresh = viewModel::onPullToRefresh,
            onMemberClicked = onMemberClicked
        )
    }

    if (viewState.showWinnerBadgeFullScreen) {
        WinnerBadgeFullscreen(
            winnerBadgeMessage,
            onClosed = { viewModel.mutableState.update { it.copy(showWinnerBadgeFullScreen = false) } }
        )
    }
}

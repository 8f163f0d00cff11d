/*
 * Draws the dashboard start screen from a view state collected from the view model, and sends user
 * actions back to it as method references. It passes view model callbacks to the lifecycle helpers
 * and to InitNavigator, then collects the state and shares one scroll state between the app bar
 * scaffold and the content. When the state holds a share uri, the screen opens the Android share
 * chooser once and then clears that uri in the view model's mutable state. A dialog and the
 * fullscreen badges are drawn after the scaffold whenever their state fields ask for them.
 */
package nl.q42.widm.ui.dashboard.start

import android.content.Intent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.flow.update

import nl.avro.demol.R
import nl.q42.widm.domain.model.NewsItemId
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.dashboard.start.DashboardStartViewModel
import nl.q42.widm.presentation.dashboard.start.DashboardStartViewState
import nl.q42.widm.presentation.dashboard.start.kingBadgeMessage
import nl.q42.widm.ui.openUrl
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.badge.BadgeId
import nl.q42.widm.ui.composables.badge.KingBadgeFullscreen
import nl.q42.widm.ui.composables.badge.WinnerBadgeFullscreen
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.resources.ViewStateString

@Destination
@Composable
fun DashboardStartScreen(
    navigator: DestinationsNavigator,
    viewModel: DashboardStartViewModel = hiltViewModel()
) {
    onLifecycleResume(viewModel::onScreenResumed)

    InitNavigator(navigator, viewModel)

    onLifecycleStart(viewModel::onScreenStarted)

    // The scaffold and the content get the same scroll state, so both read one scroll position.
    val scrollState = rememberScrollState()
    // Until the flow emits, the screen draws from a default-constructed DashboardStartViewState.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = DashboardStartViewState())

    val context = LocalContext.current

    // The effect is keyed on the uri, so it runs again only when the uri changes. After the reset
    // to null it reruns, but the let skips it. A later share with the same uri fires again because
    // the uri went through null first.
    LaunchedEffect(viewState.finalScoreShareUri) {
        viewState.finalScoreShareUri?.let { uri ->
            val intent = Intent(Intent.ACTION_SEND).apply {
                // Without this read grant, the receiving app could not open the content uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
                // The wildcard image type lets any app that accepts images show up in the chooser.
                type = "image/*"
            }
            context.startActivity(Intent.createChooser(intent, "Deel punten"))
            // The share sheet was opened once; reset the uri so it is not shown again
            viewModel.mutableState.update { it.copy(finalScoreShareUri = null) }
        }
    }

    // Looks up the clicked id in the current news items. An unknown id or a null url does nothing.
    // The trailing Unit makes the lambda return Unit.
    val onNewsItemClicked = { id: NewsItemId ->
        viewState.newsItems.find { it.id == id }?.url?.let { context.openUrl(it) }
        Unit
    }

    ScaffoldWithAppBar(
        title = "",
        navigationIcon = painterResource(R.drawable.ic_bars),
        onBackClick = viewModel::onNavIconClicked,
        scrollState = scrollState,
        actions = {
            IconButton(onClick = viewModel::onProfileClicked) {
                CircleImage(
                    imageModel = viewState.profileAvatarUrl,
                    placeholderIcon = painterResource(R.drawable.ic_user_light),
                    size = 40f,
                    contentDescription = stringResource(R.string.dashboard_action_openProfile_accessibility),
                    drawHighlightBorder = false,
                )
            }
            Spacer(modifier = Modifier.size(24.dp)) // Right margin
        },
        content = { padding ->
            if (viewState.hasContent) {
                // Each callback is wrapped in remember, so the content gets the same instances on
                // every recomposition. The remembered news lambda still sees fresh items, because
                // viewState is read through its State delegate on each call.
                DashboardStartScreenContent(
                    insetsPadding = padding,
                    scrollState = scrollState,
                    viewState = viewState,
                    onGameCardClicked = remember { viewModel::onGameCardClicked },
                    onFeatureRowItemClicked = remember { viewModel::onFeatureRowItemClicked },
                    onShareFinalScoreClicked = remember { viewModel::onShareFinalScoreClicked },
                    onBadgeClicked = remember { viewModel::onBadgeClicked },
                    onNewsItemClick = remember { onNewsItemClicked },
                    onCandidateVoteStatClicked = remember { viewModel::onCandidateVoteStatClicked }
                )
            }
        }
    )

    // A dialog is drawn on top of the scaffold whenever the state holds one.
    viewState.dialog?.let {
        Dialog(
            dialog = it,
            onDialogDismissed = viewModel::onDialogDismissed,
            onDialogConfirmed = viewModel::onDialogConfirmed
        )
    }

    // The king badge always uses the fixed kingBadgeMessage.
    if (viewState.showKingBadgeFullScreen) {
        KingBadgeFullscreen(
            data = kingBadgeMessage,
            onFullScreenBadgeClosed = viewModel::onFullScreenBadgeClosed
        )
    }

    if (viewState.showWinnerBadgeFullScreen) {
        // The winner badge needs both the flag and a non-null winnerCount. If the count is null,
        // nothing is shown even when the flag is set. The count also picks the plural form of the
        // description.
        viewState.winnerCount?.let { winnerCount ->
            WinnerBadgeFullscreen(
                data = FullScreenMessageData(
                    title = ViewStateString.Res(R.string.fullscreenBadge_winner_title),
                    message = ViewStateString.PluralRes(R.plurals.fullscreenBadge_winner_description, winnerCount),
                    dismissButtonLabel = ViewStateString.Res(R.string.fullscreenBadge_winner_button),
                    tag = BadgeId.Winner
                ),
                onClosed = viewModel::onFullScreenBadgeClosed
            )
        }
    }
}

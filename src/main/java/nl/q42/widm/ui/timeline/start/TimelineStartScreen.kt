/*
 * Renders the timeline start screen by wiring lifecycle callbacks, analytics and back handling to
 * TimelineStartViewModel, then drawing everything from the view state it collects. The value
 * canNavigateBack picks both the back-press behaviour and the app bar icon, so the two always
 * match. The title, help button, loader, dialog and help overlay each follow a field or type of
 * that state.
 */
package nl.q42.widm.ui.timeline.start

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.analytics.model.PageEvent
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.timeline.start.TimelineStartViewModel
import nl.q42.widm.presentation.timeline.start.TimelineStartViewState
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.FadedContentLoader
import nl.q42.widm.ui.composables.HelpActionIcon
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.compose.resolveString
import unnamed.TimelineHelpOverlay

@Composable
fun TimelineStartScreen(
    navigator: DestinationsNavigator,
    viewModel: TimelineStartViewModel = hiltViewModel(),
    navController: NavController
) {
    // Remembered at first composition, so it reflects the back stack when the screen was entered,
    // not later changes.
    val canNavigateBack = remember { navController.previousBackStackEntry != null }

    // Runs on every resume, including each return from another screen.
    onLifecycleResume { viewModel.onScreenResumed() }
    onLifecycleStart {
        // Runs on each start; with a user id the poule-member timeline event is tracked, otherwise
        // the plain timeline event.
        viewModel.analytics.track(
            if (viewModel.hasUserId) {
                PageEvent.Poules.TijdlijnPouleLid
            } else {
                PageEvent.Tijdlijn
            }
        )
    }
    InitNavigator(navigator, viewModel)

    BackHandler {
        if (canNavigateBack) {
            viewModel.navigateUp()
        } else {
            // With no entry below on the back stack, back opens the dashboard route instead of
            // leaving the screen.
            viewModel.navigateToRoute("dashboard", true)
        }
    }

    // View state
    val listState = rememberLazyListState()

    // Starting in Loading makes the loader show until the view model's first emission.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = TimelineStartViewState.Loading(null, null))

    // App bar
    ScaffoldWithAppBar(
        title = viewState.screenTitle.resolveString(),
        titleMaxLines = 1,
        navigationIcon = painterResource(if (canNavigateBack) R.drawable.ic_arrow_left else R.drawable.ic_bars),
        navigationIconContentDescription = stringResource(if (canNavigateBack) R.string.action_back else R.string.action_menu_open_accessibility),
        onBackClick = if (canNavigateBack) viewModel::navigateUp else viewModel::onOpenMenuClicked,
        scrollState = listState,
        actions = {
            if (viewState.showHelpButton) {
                HelpActionIcon(viewModel::onHelpButtonClicked)
            }
        }
    ) { contentPadding ->
        TimelineStartScreenContent(contentPadding, listState, viewState)

        // Drawn after the content, so it overlays it while the state is Loading.
        FadedContentLoader(visible = viewState is TimelineStartViewState.Loading)
    }

    // Dialog
    viewState.dialog?.let {
        Dialog(it, viewModel::onDialogDismissed, viewModel::onDialogConfirmed)
    }

    // Help overlay
    if (viewState.showHelpOverlay) {
        // Composed last, so it draws over the scaffold and any dialog.
        TimelineHelpOverlay(viewModel::onHelpOverlayDismissed)
    }
}

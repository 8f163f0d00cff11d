/*
 * Shows the pools start screen by connecting PoolsStartViewModel to a scaffold with an app bar and
 * a floating button. The navigator and lifecycle hooks are set up first, and then the view model's
 * state is collected. That state decides whether the add button appears and is passed to
 * PoolsStartScreenContent, which renders the list and sends pull-to-refresh and pool clicks back
 * to the view model.
 */
package nl.q42.widm.ui.pools.start

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.pools.start.PoolsStartViewModel
import nl.q42.widm.presentation.pools.start.PoolsStartViewState
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.buttons.RoundButton
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.compose.onLifecycleResume
import nl.q42.widm.ui.compose.onLifecycleStart

@Composable
fun PoolsStartScreen(
    navigator: DestinationsNavigator,
    viewModel: PoolsStartViewModel = hiltViewModel()
) {
    InitNavigator(navigator, viewModel)

    // Method references are passed, so the view model's handlers run from the lifecycle helpers
    // and not directly during composition.
    onLifecycleResume(viewModel::onScreenResumed)

    onLifecycleStart(viewModel::onScreenStarted)

    // Disabled handler: system back keeps its default behaviour
    BackHandler(enabled = false) {
        viewModel.navigator.navigateToRoute("dashboard", clearBackStack = true)
    }

    // One list state goes to both the scaffold and the content, so both see the same scroll
    // position.
    val contentScrollState = rememberLazyListState()

    // Until the view model emits, a default PoolsStartViewState is shown, and collection pauses
    // while the lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(initialValue = PoolsStartViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.poolsStart_screenTitle),
        onBackClick = viewModel::onNavIconClicked,
        navigationIconContentDescription = stringResource(R.string.action_menu_open_accessibility),
        navigationIcon = painterResource(R.drawable.ic_bars),
        scrollState = contentScrollState,
        floatingActionButton = {
            if (viewState.isNotFinalState) {
                // The add-pool button is composed only while the state is not final, so in the
                // final state the scaffold has no floating button.
                RoundButton(
                    style = ButtonStyle.Dark,
                    icon = painterResource(R.drawable.ic_plus),
                    contentDescription = stringResource(R.string.poolsStart_addPool_accessibility),
                    onClick = viewModel::onCreatePoolClicked
                )
            }
        }
    ) { insetsPadding ->
        PoolsStartScreenContent(
            insetsPadding = insetsPadding,
            lazyListState = contentScrollState,
            viewState = viewState,
            onPullToRefresh = viewModel::onPullToRefresh,
            onPoolClick = viewModel::onPoolClicked
        )
    }
}

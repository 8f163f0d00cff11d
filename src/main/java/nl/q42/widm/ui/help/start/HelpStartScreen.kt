/*
 * Builds the help menu screen. It hooks the view model up to the navigator, collects the view
 * model's state while the lifecycle allows, and places the content inside an app-bar scaffold. The
 * scaffold's navigation icon and the list items both call back into the view model.
 */
package nl.q42.widm.ui.help.start

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.help.start.HelpStartViewModel
import nl.q42.widm.presentation.help.start.HelpStartViewState
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

/**
 * The help menu: the drawer opens from the app bar, and each item opens its explanation page.
 */
@Composable
fun HelpStartScreen(
    navigator: DestinationsNavigator,
    viewModel: HelpStartViewModel = hiltViewModel(),
) {
    // Runs before anything else is composed, so the view model has the navigator before the user
    // can click anything.
    InitNavigator(navigator, viewModel)

    // The same scroll state goes to both the scaffold and the content, so both read one scroll
    // position.
    val scrollState = rememberScrollState()
    // INITIAL_STATE is shown until the flow emits. Collection stops while the lifecycle is below
    // STARTED and resumes when it returns.
    val viewState by viewModel.state.collectAsStateWithLifecycle(HelpStartViewState.INITIAL_STATE)

    // The navigation icon uses the bars drawable and the open-menu description, and its click goes
    // to onNavIconClicked through onBackClick. The insets padding the scaffold provides is handed
    // on to the content.
    ScaffoldWithAppBar(
        title = stringResource(R.string.menu_help),
        scrollState = scrollState,
        onBackClick = viewModel::onNavIconClicked,
        navigationIcon = painterResource(R.drawable.ic_bars),
        navigationIconContentDescription = stringResource(R.string.action_menu_open_accessibility),
    ) { insetsPadding ->
        HelpStartScreenContent(
            insetsPadding = insetsPadding,
            scrollState = scrollState,
            viewState = viewState,
            onItemClicked = viewModel::onItemClicked,
        )
    }
}

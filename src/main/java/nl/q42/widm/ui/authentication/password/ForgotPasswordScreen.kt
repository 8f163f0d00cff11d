/*
 * Shows the forgot-password screen. It takes a ForgotPasswordViewModel from the
 * AuthenticationStartViewModel held by the "authentication_start_screen" back stack entry. It then
 * shows that view model's state in a scrollable scaffold with an app bar. State flows down from
 * uiState into ForgotPasswordContent, and user events go back to the same view model as method
 * references.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewModel
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewState
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.dialog.InitDialogDisplayer

@Composable
fun ForgotPasswordScreen(
    navigator: DestinationsNavigator,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    // The forgot-password view model is owned by the authentication start screen's view model
    val previousBackStackEntry = remember(backStackEntry) { navController.getBackStackEntry("authentication_start_screen") }
    // Using the start screen's back stack entry as owner returns that screen's instance, so both
    // screens share its state. getBackStackEntry throws if that route is not on the back stack.
    val authViewModel: AuthenticationStartViewModel = hiltViewModel(previousBackStackEntry)
    val viewModel: ForgotPasswordViewModel = authViewModel.forgotPasswordViewModel.value
    InitNavigator(navigator, viewModel)
    onLifecycleStart(viewModel::onScreenStarted)
    // One scroll state is passed to both the scaffold and the content, so they share a single
    // scroll position.
    val scrollState = rememberScrollState()
    // The empty ForgotPasswordViewState is shown until uiState emits, and collection pauses while
    // the lifecycle is below STARTED.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = ForgotPasswordViewState())

    ScaffoldWithAppBar(
        title = stringResource(id = R.string.forgotPassword_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = scrollState,
    ) { contentPadding ->
        ForgotPasswordContent(
            viewState = viewState,
            scrollState = scrollState,
            insetsPadding = contentPadding,
            onEmailChange = viewModel::onEmailChange,
            onEmailFocusChanged = viewModel::onEmailFocusChanged,
            onSubmitClicked = viewModel::onSubmitClicked,
            onSkipClicked = viewModel::onSkipClicked,
        )

        // Dialogs requested by the view model are shown over the screen content.
        InitDialogDisplayer(viewModel)
    }
}

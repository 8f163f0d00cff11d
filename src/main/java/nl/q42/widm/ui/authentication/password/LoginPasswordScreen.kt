/*
 * Renders the password login screen using a password view model reached through the authentication
 * start screen's view model rather than one of its own. View state flows from that view model into
 * AuthenticationPasswordContent, and input, focus, submit, sign-up, forgot-password and back
 * events go back as method references. A dialog is drawn over the content whenever the view state
 * holds one.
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
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordViewState
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel
import nl.q42.widm.ui.compose.annotateUnderscored
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Composable
fun LoginPasswordScreen(
    navigator: DestinationsNavigator,
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {
    // The view model is scoped to the authentication start screen's back stack entry
    val parentBackStackEntry = remember(backStackEntry) {
        // getBackStackEntry throws if this route is not on the back stack, so this screen must be
        // opened from the authentication start screen. Keying remember on backStackEntry repeats
        // the lookup only when the entry changes.
        navController.getBackStackEntry("authentication_start_screen")
    }
    val viewModel = hiltViewModel<AuthenticationStartViewModel>(parentBackStackEntry)
        .loginPasswordViewModel
        .value

    InitNavigator(navigator, viewModel)
    onLifecycleStart(viewModel::onScreenStarted)

    // The same scroll state goes to both the scaffold and the content, so both see one scroll
    // position.
    val scrollState = rememberScrollState()
    // An empty AuthenticationPasswordViewState is shown until the flow emits, and collection
    // pauses while the lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle(AuthenticationPasswordViewState())

    ScaffoldWithAppBar(
        title = stringResource(R.string.loginPassword_screenTitle),
        onBackClick = viewModel::onBackClicked,
        scrollState = scrollState
    ) { insetsPadding ->
        AuthenticationPasswordContent(
            viewState = viewState,
            scrollState = scrollState,
            insetsPadding = insetsPadding,
            secondaryActionText = stringResource(R.string.loginPassword_signupLink).annotateUnderscored(),
            submitButtonTitle = stringResource(R.string.loginPassword_submitButton),
            onEmailChange = viewModel::onEmailChange,
            onPasswordChange = viewModel::onPasswordChange,
            onSubmitClicked = viewModel::onSubmitClicked,
            onSecondaryActionClicked = viewModel::onSignupClicked,
            onEmailFocusChanged = viewModel::onEmailFocusChanged,
            onPasswordFocusChanged = viewModel::onPasswordFocusChanged,
            onForgotPasswordClicked = viewModel::onForgotPasswordClicked
        )

        // Dismissing and confirming both call dismissDialog, so confirming does nothing beyond
        // closing the dialog.
        viewState.dialog?.let {
            Dialog(
                dialog = it,
                onDialogDismissed = viewModel::dismissDialog,
                onDialogConfirmed = viewModel::dismissDialog
            )
        }
    }
}

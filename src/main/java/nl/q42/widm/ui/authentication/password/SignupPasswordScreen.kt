/*
 * Shows the signup email-and-password form, taking its view model from the authentication start
 * screen's Hilt view model so both screens work on the same signup data. View state flows from
 * that view model into the form and an optional dialog, and every user event is passed back to it
 * as a method reference.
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
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.io.Serializable
import nl.avro.demol.R
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordViewState
import nl.q42.widm.presentation.authentication.password.SignupPasswordViewModel
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel
import nl.q42.widm.ui.compose.annotateUnderscored
import nl.q42.widm.ui.compose.onLifecycleStart
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

@Destination
@RootNavGraph
@Composable
fun SignupPasswordScreen(
    navigator: DestinationsNavigator,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    resultNavigator: ResultBackNavigator<Serializable>,
) {
    // The view model is shared with the authentication start screen's back stack entry
    val buildNavGraphRoute = remember(backStackEntry) { navController.getBackStackEntry("authentication_start_screen") }
    // Scoping hiltViewModel to that entry returns the start screen's existing instance rather than
    // a new one. getBackStackEntry throws if the route is not on the back stack, so this screen
    // must be reached from the start screen. The lookup reruns only when backStackEntry changes.
    val parentViewModel = hiltViewModel<AuthenticationStartViewModel>(buildNavGraphRoute)
    // Takes the password view model from the parent instead of building its own, so the signup
    // input is held by the start screen's scope.
    val vm: SignupPasswordViewModel = parentViewModel.signupPasswordViewModel.value
    InitNavigator(navigator, vm, resultNavigator)

    val scrollState = rememberScrollState()
    onLifecycleStart(vm::onScreenStarted)

    // The default view state is shown until the flow first emits. Collection pauses while the
    // lifecycle is below STARTED.
    val state by vm.state.collectAsStateWithLifecycle(initialValue = AuthenticationPasswordViewState())

    ScaffoldWithAppBar(
        title = stringResource(id = R.string.signupPassword_screenTitle),
        scrollState = scrollState,
        onBackClick = vm::onBackClicked,
    ) {
        // The scaffold's content padding and the shared scroll state are passed through. The
        // secondary action opens the Google login handler instead of submitting.
        AuthenticationPasswordContent(
            viewState = state,
            insetsPadding = it,
            scrollState = scrollState,
            secondaryActionText = stringResource(id = R.string.signupPassword_googleLoginHint).annotateUnderscored(),
            submitButtonTitle = stringResource(id = R.string.signupPassword_submitButton),
            onEmailChange = vm::onEmailChange,
            onPasswordChange = vm::onPasswordChange,
            onSubmitClicked = vm::onSubmitClicked,
            onSecondaryActionClicked = vm::onGoogleClicked,
            onEmailFocusChanged = vm::onEmailFocusChanged,
            onPasswordFocusChanged = vm::onPasswordFocusChanged,
        )

        // A dialog appears only while the state holds one. Dismissing or confirming it goes back
        // to the view model, which decides the next state.
        state.dialog?.let {
            Dialog(dialog = it,
                onDialogDismissed = vm::onDialogDismissed,
                onDialogConfirmed = vm::onDialogConfirmed
            )
        }
    }
}

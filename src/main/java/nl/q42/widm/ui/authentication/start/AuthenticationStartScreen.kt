/*
 * Shows the authentication start screen. It connects the view model to navigation, reacts to the
 * signup password screen's result, and renders the content over the app background. The view model
 * supplies both the view state and every user callback. The preview renders the same content with
 * a default state and empty callbacks.
 */
package nl.q42.widm.ui.authentication.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.io.Serializable
import nl.q42.widm.navigation.viewmodel.InitNavigator
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewModel
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewState
import nl.q42.widm.ui.authentication.destinations.SignupPasswordScreenDestination
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

@Destination
@Composable
fun AuthenticationStartScreen(
    navigator: DestinationsNavigator,
    viewModel: AuthenticationStartViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<SignupPasswordScreenDestination, Serializable>,
) {
    InitNavigator(navigator, viewModel)

    // A positive result from the signup flow continues with the Google sign-in
    resultRecipient.onNavResult {
        // The safe cast drops a canceled result, and only a value equal to true starts the Google
        // login. Any other value does nothing.
        if ((it as? NavResult.Value<Serializable>)?.value == true) {
            viewModel.openGoogleLogin()
        }
    }

    // The empty default state is shown until the flow emits. Collection follows the lifecycle, so
    // it pauses while the screen is in the background.
    val viewState by viewModel.state.collectAsStateWithLifecycle(AuthenticationStartViewState())

    // The Box draws the background first, so the Scaffold appears on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        AppBackground()
        // Transparent colors let the background show through, and the empty snackbar host shows no
        // snackbars.
        Scaffold(
            snackbarHost = {},
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
        ) {
            // Inside with(viewModel), each this:: reference points at the view model.
            with(viewModel) {
                AuthenticationStartScreenContent(
                    viewState = viewState,
                    onSignInResult = { onGoogleSignInResult(it) },
                    onDialogDismissed = this::onDialogDismissed,
                    onGoogleClicked = this::openGoogleLogin,
                    onEmailClicked = this::onEmailClicked,
                    onLoginClicked = this::onLoginClicked,
                    onDisclaimerClicked = this::onDisclaimerClicked,
                    paddingValues = WindowInsets.safeDrawing.asPaddingValues(),
                )
            }
        }
    }
}

@WidmPreview
@Composable
private fun AuthenticationStartPreview() {
    PreviewAppTheme {
        // The preview needs no view model or navigator.
        AuthenticationStartScreenContent(
            viewState = AuthenticationStartViewState(),
            onSignInResult = {},
            onDialogDismissed = {},
            onGoogleClicked = {},
            onEmailClicked = {},
            onLoginClicked = {},
            onDisclaimerClicked = {},
            paddingValues = PaddingValues(),
        )
    }
}

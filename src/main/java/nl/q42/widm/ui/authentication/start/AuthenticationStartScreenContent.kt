/*
 * Renders the authentication start screen from an AuthenticationStartViewState and hands every
 * user action to caller-supplied callbacks, keeping no state of its own. The view state drives an
 * optional dialog, the Google sign-in launcher when a client is present, and the loading state of
 * the Google button. A full-size column holds a weighted inner column that centers the logo and
 * buttons, which pushes the disclaimer link to the bottom. A preview renders it with a minimal
 * state and empty callbacks.
 */
package nl.q42.widm.ui.authentication.start

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.presentation.authentication.start.AuthenticationStartViewState
import nl.q42.widm.signin.google.GoogleSignInResult
import nl.q42.widm.signin.google.SignInWithGoogle
import nl.q42.widm.ui.composables.Dialog
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.compose.annotateUnderscored
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun AuthenticationStartScreenContent(
    viewState: AuthenticationStartViewState,
    onSignInResult: (GoogleSignInResult) -> Unit,
    onDialogDismissed: (Any) -> Unit,
    onGoogleClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onDisclaimerClicked: () -> Unit,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // The dialog is shown only while the state holds one, and the same onDialogDismissed handler
    // is passed for both of Dialog's callback parameters.
    viewState.dialog?.let { dialog ->
        Dialog(dialog, onDialogDismissed, onDialogDismissed)
    }

    // The caller's padding is combined with the horizontal screen padding through plus, so both
    // apply at once.
    Column(
        modifier = Modifier
            .padding(paddingValues + PaddingValues(horizontal = Dimens.screenHorizontalPadding))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // weight(1f) gives this column all leftover height, so the disclaimer and the trailing
        // 40dp spacer stay at the bottom while the logo and buttons center in the remaining space.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // In previews LocalInspectionMode is true, so the sign-in launcher is skipped there.
            if (!LocalInspectionMode.current) {
                // Copying into a local lets the null check smart-cast it for the call below.
                val googleSignInClient = viewState.googleSignInClient
                if (googleSignInClient != null) {
                    SignInWithGoogle(
                        viewState.isGoogleLoginOpen,
                        onSignInResult,
                        googleSignInClient
                    )
                }
            }

            Image(painter = painterResource(id = R.drawable.logo), contentDescription = null)
            Spacer(modifier = Modifier.height(40.dp))

            // This adds 16dp to the 40dp spacer above, so the gap between the logo and the Google
            // button is 56dp.
            AuthenticationItemSpacer()

            // The button shows a loading state while viewState.isGoogleLoginLoading is true.
            Button(
                stringResource(id = R.string.authenticationStart_google_button),
                Modifier.fillMaxWidth(),
                ButtonStyle.Google,
                leadingIcon = painterResource(id = R.drawable.ic_google),
                isLoading = viewState.isGoogleLoginLoading,
                onClick = onGoogleClicked
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The fourth positional argument is the leading envelope icon.
            Button(
                stringResource(id = R.string.authenticationStart_email_button),
                Modifier.fillMaxWidth(),
                ButtonStyle.Outline,
                painterResource(id = R.drawable.ic_envelope),
                onClick = { onEmailClicked() }
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.authenticationStart_loginPasswordLink).annotateUnderscored(),
                Modifier.clickable(onClick = { onLoginClicked() }),
                color = LocalAppColors.current.linkText,
                style = LocalAppTypography.current.labelLarge
            )
        }

        // Placed outside the weighted column so it sits at the bottom; fillMaxWidth is needed for
        // TextAlign.Center to center the text across the screen.
        Text(
            text = stringResource(id = R.string.authenticationStart_disclaimer).annotateUnderscored(),
            Modifier
                .clickable(onClick = onDisclaimerClicked)
                .fillMaxWidth(),
            color = LocalAppColors.current.linkText,
            style = LocalAppTypography.current.captionMedium,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Public 16dp vertical gap used between authentication items.
 */
@Composable
fun AuthenticationItemSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Preview
@Composable
private fun AuthenticationStartScreenContentPreview() {
    // AppTheme wraps the preview because the content reads LocalAppColors and LocalAppTypography.
    AppTheme {
        // The six empty lambdas fill the six callbacks in declaration order, and no
        // googleSignInClient is passed, so the Google launcher has nothing to run.
        AuthenticationStartScreenContent(
            AuthenticationStartViewState(
                isGoogleLoginOpen = false,
                isGoogleLoginLoading = false,
                dialog = null,
            ),
            {}, {}, {}, {}, {}, {}
        )
    }
}

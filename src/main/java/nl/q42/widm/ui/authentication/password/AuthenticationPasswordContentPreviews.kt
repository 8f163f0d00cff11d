/*
 * Compose previews of the email-and-password authentication screen. Each one calls
 * AuthenticationPasswordContent with a hand-built view state, a remembered scroll state, zero
 * inset padding and handlers that do nothing. The previews differ only in view state, secondary
 * action text, submit title and whether onForgotPasswordClicked is passed. That lets one
 * composable show both account creation and login.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordFormViewState
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordViewState
import nl.q42.widm.ui.compose.annotateUnderscored
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Account-creation variant shown while loading. onForgotPasswordClicked is left out, so this screen
 * uses that parameter's default.
 */
@Composable
@WidmPreview
fun accountCreationPreview() {
    // Only isLoading is set here, so the form and every other field keep the view state's
    // defaults.
    AuthenticationPasswordContent(
        viewState = AuthenticationPasswordViewState(
            isLoading = true,
        ),
        scrollState = rememberScrollState(),
        insetsPadding = PaddingValues(),
        secondaryActionText = "Geen zin om een wachtwoord te verzinnen?\n Log in met __Google__".annotateUnderscored(),
        submitButtonTitle = "Account aanmaken",
        onSecondaryActionClicked = {},
        onEmailChange = {},
        onPasswordChange = {},
        onSubmitClicked = {},
    )
}

/**
 * Login variant with a default form. Unlike account creation, it passes onForgotPasswordClicked.
 */
@Composable
@WidmPreview
fun loginPreview() {
    // The form is given explicitly, but with every default of AuthenticationPasswordFormViewState.
    AuthenticationPasswordContent(
        viewState = AuthenticationPasswordViewState(
            form = AuthenticationPasswordFormViewState(),
        ),
        scrollState = rememberScrollState(),
        insetsPadding = PaddingValues(),
        secondaryActionText = "Nog geen account? __Registreer__".annotateUnderscored(),
        submitButtonTitle = "Inloggen",
        onSecondaryActionClicked = {},
        onEmailChange = {},
        onPasswordChange = {},
        onSubmitClicked = {},
        onForgotPasswordClicked = {},
    )
}

/**
 * A login variant that sets isEmailError and isPasswordError to false, while the rest of the form
 * keeps its defaults.
 */
@Composable
@WidmPreview
fun loginFilledPreview() {
    // PaddingValues() is zero on every side, so the content is laid out without inset padding.
    // Each preview remembers its own scroll state.
    AuthenticationPasswordContent(
        viewState = AuthenticationPasswordViewState(
            form = AuthenticationPasswordFormViewState(
                isEmailError = false,
                isPasswordError = false,
            ),
        ),
        scrollState = rememberScrollState(),
        insetsPadding = PaddingValues(),
        secondaryActionText = "Nog geen account? __Registreer__".annotateUnderscored(),
        submitButtonTitle = "Inloggen",
        onSecondaryActionClicked = {},
        onEmailChange = {},
        onPasswordChange = {},
        onSubmitClicked = {},
        onForgotPasswordClicked = {},
    )
}

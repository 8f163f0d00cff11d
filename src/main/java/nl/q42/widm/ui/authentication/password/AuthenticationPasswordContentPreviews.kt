package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordFormViewState
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordViewState
import nl.q42.widm.ui.compose.annotateUnderscored

/**
 * Account-creation variant shown while loading. onForgotPasswordClick is left out, so this screen
 * uses that parameter's default.
 */
@Composable
@DefaultPreviews
fun accountCreationPreview() {
    // Callbacks are no-ops and insets are zero, so only the given state and texts affect what
    // renders.
    AuthenticationPasswordContent(
        state = AuthenticationPasswordViewState(
            isLoading = true,
        ),
        scrollState = rememberScrollState(),
        insets = PaddingValues(),
        alternativeAction = annotateUnderscored(
            "Geen zin om een wachtwoord te verzinnen?\n Log in met __Google__",
        ),
        primaryButton = "Account aanmaken",
        onGoogleClick = {},
        onAlternativeClick = {},
        onUpdateForm = {},
        onProceed = {},
    )
}

/**
 * Login variant with a default form. Unlike account creation, it passes onForgotPasswordClick.
 */
@Composable
@DeepDarkModePreviews
fun loginPreview() {
    AuthenticationPasswordContent(
        state = AuthenticationPasswordViewState(
            form = AuthenticationPasswordFormViewState(),
        ),
        scrollState = rememberScrollState(),
        insets = PaddingValues(),
        alternativeAction = annotateUnderscored("Nog geen account? __Registreer__"),
        primaryButton = "Inloggen",
        onGoogleClick = {},
        onAlternativeClick = {},
        onUpdateForm = {},
        onProceed = {},
        onForgotPasswordClick = {},
    )
}

/**
 * Same login screen with both email and password marked valid, to preview the filled-in state.
 */
@Composable
@DeepDarkModePreviews
fun loginFilledPreview() {
    AuthenticationPasswordContent(
        state = AuthenticationPasswordViewState(
            form = AuthenticationPasswordFormViewState(
                isEmailValid = true,
                isPasswordValid = true,
            ),
        ),
        scrollState = rememberScrollState(),
        insets = PaddingValues(),
        alternativeAction = annotateUnderscored("Nog geen account? __Registreer__"),
        primaryButton = "Inloggen",
        onGoogleClick = {},
        onAlternativeClick = {},
        onUpdateForm = {},
        onProceed = {},
        onForgotPasswordClick = {},
    )
}

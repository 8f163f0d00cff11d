/*
 * Previews ForgotPasswordContent with a default view state, a remembered scroll state, zero inset
 * padding and handlers for email change, skip and submit that do nothing.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewState

@Composable
@WidmPreview
fun forgotPasswordPreview() {
    ForgotPasswordContent(
        viewState = ForgotPasswordViewState(),
        scrollState = rememberScrollState(),
        insetsPadding = PaddingValues(),
        onEmailChange = {},
        onSkipClicked = {},
        onSubmitClicked = {},
    )
}

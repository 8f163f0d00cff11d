/*
 * Previews ResetPasswordContent with a default view state, a remembered scroll state, zero inset
 * padding and handlers for password change and submit that do nothing.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.presentation.authentication.password.ResetPasswordViewState

@Composable
@WidmPreview
fun resetPasswordPreview() {
    ResetPasswordContent(
        viewState = ResetPasswordViewState(),
        scrollState = rememberScrollState(),
        insetsPadding = PaddingValues(),
        onPasswordChange = {},
        onSubmitClicked = {},
    )
}

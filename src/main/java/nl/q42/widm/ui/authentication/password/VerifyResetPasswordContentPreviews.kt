/*
 * Previews VerifyResetPasswordContent with an email and code already filled in.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewState

@Composable
@WidmPreview
fun verifyResetPasswordPreview() {
    // ScrollState(0) is built directly, without remember, and starts at offset 0. No insets
    // padding is passed here.
    VerifyResetPasswordContent(
        viewState = VerifyResetPasswordViewState(
            email = "user@mail.example",
            code = "780",
        ),
        scrollState = ScrollState(0),
        onCodeChange = {},
    )
}

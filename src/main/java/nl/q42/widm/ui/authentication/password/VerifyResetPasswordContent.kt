/*
 * Renders the body of the reset-password verification screen from a VerifyResetPasswordViewState,
 * holding no state of its own. The description shows the email from the view state, the code field
 * shows viewState.code and its error flag, and each edit goes out through onCodeChange. A resend
 * hint ends the column.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import nl.avro.demol.R
import nl.q42.widm.presentation.authentication.password.VerifyResetPasswordViewState
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.composables.InputFieldCodeVerification
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * Stateless: the code field only changes when the caller feeds an updated viewState back in after
 * onCodeChange.
 */
@Composable
fun VerifyResetPasswordContent(
    viewState: VerifyResetPasswordViewState,
    scrollState: ScrollState,
    insetsPadding: PaddingValues = PaddingValues(),
    onCodeChange: (String) -> Unit,
) {
    // The scroll state and insets padding come from the caller, so the surrounding scaffold can
    // share the same scroll position.
    ColumnScreenContent(
        scrollState = scrollState,
        insetsPadding = insetsPadding
    ) {
        // The email is formatted into the description, and the result goes through annotateStarred
        // with a SpanStyle in the theme's highlight colour.
        Text(
            text = stringResource(
                R.string.verifyResetPassword_description,
                viewState.email
            ).annotateStarred(SpanStyle(color = LocalAppColors.current.highlight)),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.bodyMediumAlt
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        // The field is told to expect six characters; nothing here checks the length of
        // viewState.code.
        InputFieldCodeVerification(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            value = viewState.code,
            codeLength = 6,
            onValueChange = onCodeChange,
            isError = viewState.isCodeError
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        // This is plain text with no click handler, so any resend action lives elsewhere.
        Text(
            text = stringResource(R.string.verifyResetPassword_resendtoken),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.bodyMediumAlt
        )
    }
}

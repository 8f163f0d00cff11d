/*
 * Shows the reset-password form: one password field and a submit button in a scrolling column,
 * both drawn from a ResetPasswordViewState the caller owns. No state is kept here. Edits, focus
 * changes and submits go out through callbacks, so the caller must pass back an updated viewState
 * for typed text to appear. Submitting works from the keyboard's Go action or the button.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import nl.avro.demol.R
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordFormViewState
import nl.q42.widm.presentation.authentication.password.ResetPasswordViewState
import nl.q42.widm.ui.composables.InputFieldPassword
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordContent(
    viewState: ResetPasswordViewState,
    scrollState: ScrollState,
    insetsPadding: PaddingValues = PaddingValues(),
    onPasswordChange: (String) -> Unit,
    onPasswordFocusChanged: (Boolean) -> Unit = {},
    onSubmitClicked: () -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState
    ) {

        // The field shows viewState.form.password rather than its own text, so each keystroke
        // reaches the screen only after the caller stores it via onPasswordChange.
        InputFieldPassword(
            value = viewState.form.password,
            placeholder = stringResource(R.string.formfield_password_new_placeholder),
            isError = viewState.form.isPasswordError,
            onValueChange = onPasswordChange,
            onFocusChanged = onPasswordFocusChanged,
            keyboardActions = KeyboardActions(
                onGo = {
                    if (viewState.isLoading.not()) {
                        onSubmitClicked()
                    }
                }
            ),
        )

        Spacer(modifier = Modifier.height(Dimens.verticalSpacing))

        // Modifier.align with a horizontal alignment compiles because the content lambda runs in a
        // column scope.
        Button(
            text = stringResource(R.string.resetPassword_submitButton),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

    }
}

@WidmPreview
@Composable
private fun ResetPasswordScreenContentPreview() {
    WidmPreview {
        // The callbacks here only print and viewState is fixed, so typing in the preview leaves
        // the shown text at "test".
        ResetPasswordContent(
            viewState = ResetPasswordViewState(
                isLoading = false,
                form = AuthenticationPasswordFormViewState(password = "test")
            ),
            scrollState = rememberScrollState(),
            onPasswordChange = { password ->
                println("New value: $password")
            },
            onSubmitClicked = {
                println("Submit clicked")
            }
        )
    }
}

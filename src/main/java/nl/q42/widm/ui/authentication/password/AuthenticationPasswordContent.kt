/*
 * Renders a stateless, scrollable email-and-password form from an AuthenticationPasswordViewState,
 * passing edits, focus changes and taps to lambdas supplied by the caller instead of handling them
 * itself. The view state flags decide whether the email error text and the password hint appear.
 * The keyboard's Next action moves focus from email to password, and Go submits unless a request
 * is loading. An optional forgot-password link appears only when a handler is given. A submit
 * button and a centered, tappable secondary text close the column.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import nl.avro.demol.R
import nl.q42.widm.presentation.authentication.password.AuthenticationPasswordViewState
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.InputFieldPassword
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * insetsPadding has a default but sits before required parameters, so callers that skip it must
 * name every argument after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthenticationPasswordContent(
    viewState: AuthenticationPasswordViewState,
    scrollState: ScrollState,
    insetsPadding: PaddingValues = PaddingValues(),
    secondaryActionText: AnnotatedString,
    submitButtonTitle: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onSecondaryActionClicked: () -> Unit,
    onEmailFocusChanged: (Boolean) -> Unit = {},
    onPasswordFocusChanged: (Boolean) -> Unit = {},
    onForgotPasswordClicked: (() -> Unit)? = null
) {
    val form = viewState.form
    // The error string is only looked up when the form flags the email. Otherwise null is passed
    // as supportingText, so the field gets no message.
    val emailErrorText = if (viewState.form.isEmailError) {
        stringResource(R.string.formfield_email_error)
    } else {
        null
    }

    // Captured during composition so the onNext lambda below can move focus later, when the key is
    // pressed.
    val focusManager = LocalFocusManager.current

    // Both paddings come after verticalScroll, so they pad the scrolled content and scroll with
    // it. Page padding is applied first, then the insets are added inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(Dimens.pagePadding)
            .padding(insetsPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = form.email,
            placeholder = stringResource(R.string.formfield_email_placeholder),
            supportingText = emailErrorText,
            isError = form.isEmailError,
            label = stringResource(R.string.formfield_email_label),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            onValueChange = onEmailChange,
            onFocusChanged = onEmailFocusChanged
        )

        Spacer(modifier = Modifier.height(Dimens.inputSpacing))

        InputFieldPassword(
            value = form.password,
            placeholder = stringResource(R.string.formfield_password_placeholder),
            isError = form.isPasswordError,
            label = stringResource(R.string.formfield_password_label),
            supportingText = if (viewState.showPasswordHint) {
                // The hint is driven only by showPasswordHint, not by isPasswordError. An error
                // state on its own shows no message text here.
                stringResource(R.string.formfield_password_hint)
            } else null,
            onValueChange = onPasswordChange,
            onFocusChanged = onPasswordFocusChanged,
            keyboardActions = KeyboardActions(
                onGo = {
                    if (!viewState.isLoading) {
                        onSubmitClicked()
                    }
                }
            )
        )

        // Forgot password link (only shown if handler is provided)
        if (onForgotPasswordClicked != null) {
            // The spacer sits inside the null check so no extra gap is left when the link is
            // hidden.
            Spacer(modifier = Modifier.height(Dimens.linkSpacing))

            // Align.End overrides the column's Start alignment for this child only, pushing the
            // link to the right edge under the password field.
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(
                        role = Role.Button,
                        onClick = onForgotPasswordClicked
                    ),
                text = stringResource(R.string.loginPassword_forgotPasswordLink),
                style = LocalAppTypography.current.captionMedium,
                color = LocalAppColors.current.linkText
            )
        }

        // Spacing before the submit button is the same whether or not the forgot-password link is
        // shown.
        Spacer(modifier = Modifier.height(Dimens.buttonSpacing))

        // The button gets isLoading and an unguarded onSubmitClicked. Any blocking of taps during
        // loading depends on Button, unlike the explicit keyboard check above.
        Button(
            text = submitButtonTitle,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked
        )

        // The same spacing is repeated below the button, so it sits evenly between the password
        // section and the secondary text.
        Spacer(modifier = Modifier.height(Dimens.buttonSpacing))

        // fillMaxWidth makes the full row the tap target and gives TextAlign.Center a full-width
        // box to center the annotated text in.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    role = Role.Button,
                    onClick = onSecondaryActionClicked
                ),
            text = secondaryActionText,
            style = LocalAppTypography.current.labelLarge,
            textAlign = TextAlign.Center,
            color = LocalAppColors.current.textSecondary
        )
    }
}

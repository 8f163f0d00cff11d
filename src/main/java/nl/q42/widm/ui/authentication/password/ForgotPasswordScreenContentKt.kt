/*
 * Draws the forgot-password form as a stateless composable: it reads the email, the email error
 * flag and the loading flag from the view state and sends every user action back through the
 * caller's callbacks. Email edits flow up through onEmailChange, and the field shows them once the
 * caller updates viewState. Scrolling and insets are supplied by the caller. The preview feeds it
 * a default state with no-op callbacks.
 */
package nl.q42.widm.ui.authentication.password

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.authentication.password.ForgotPasswordViewState
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

@Composable
internal fun ForgotPasswordContent(
    viewState: ForgotPasswordViewState,
    scrollState: ScrollState,
    insetsPadding: PaddingValues = PaddingValues(),
    onEmailChange: (String) -> Unit,
    onEmailFocusChanged: (Boolean) -> Unit = {},
    onSubmitClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // Captured here so the keyboard's Next action on the email field can move focus to the element
    // below it.
    val focusManager = LocalFocusManager.current
    val emailError = viewState.form.isEmailError
    // The error message is only looked up when isEmailError is true; otherwise null is passed, so
    // the field shows no supporting text.
    val emailSupportingText =
        if (emailError) {
            stringResource(R.string.formfield_email_error)
        } else {
            null
        }

    // Scroll state and insets come from the caller, so this layout holds no scroll state of its
    // own.
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
    ) {
        Text(
            text = stringResource(R.string.forgotPassword_description),
            style = LocalAppTypography.current.bodyMediumAlt,
            color = LocalAppColors.current.textPrimary,
        )

        Spacer(modifier = Modifier.height(Dimens.descriptionSpacing))

        // Shows viewState.form.email, so onEmailChange must update that state for typed text to
        // appear. The email keyboard offers Next, which moves focus down through focusManager.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.form.email,
            placeholder = stringResource(R.string.formfield_email_placeholder),
            supportingText = emailSupportingText,
            label = stringResource(R.string.formfield_email_label),
            isError = emailError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            onValueChange = onEmailChange,
            onFocusChanged = onEmailFocusChanged,
        )

        Spacer(modifier = Modifier.height(Dimens.fieldSpacing))

        // onSubmitClicked takes no arguments, so the caller must read the email from its own
        // state. The loading spinner follows viewState.isLoading.
        Button(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.forgotPassword_submitButton),
            style = ButtonStyle.Dark,
            onClick = onSubmitClicked,
            isLoading = viewState.isLoading,
        )

        // This gap is a fixed 32.dp rather than a Dimens value.
        Spacer(modifier = Modifier.height(32.dp))

        // The clickable modifier comes after fillMaxWidth, so a tap anywhere across the full row
        // triggers onSkipClicked, not just on the text glyphs.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSkipClicked() },
            text = stringResource(R.string.forgotPassword_skip_message),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.labelLarge,
            color = LocalAppColors.current.linkText,
        )
    }
}

@WidmPreview
@Composable
internal fun ForgotPasswordScreenContentPreview() {
    // Preview renders the default state with no-op callbacks.
    PreviewAppTheme {
        // insetsPadding is left out, so the preview uses the default empty PaddingValues.
        ForgotPasswordContent(
            viewState = ForgotPasswordViewState(),
            scrollState = rememberScrollState(),
            onEmailChange = {},
            onEmailFocusChanged = {},
            onSubmitClicked = {},
            onSkipClicked = {},
        )
    }
}

/*
 * Builds a stateless password-change form from a ProfileEditPasswordViewState: an old-password
 * field, a new-password field and a save button, laid out in a centered, scrollable column. Field
 * values, error state and loading state all come from the view state, and every edit, focus change
 * or submit is passed back through the callbacks, so the caller owns all state. The keyboard's
 * Next action on the first field moves focus to the second. The Go action on the second field
 * submits the form. A preview renders the form with default state.
 */
package nl.q42.widm.ui.profile.edit.password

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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.presentation.profile.edit.password.ProfileEditPasswordViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.InputFieldPassword
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.PreviewAppTheme
import nl.q42.widm.ui.theme.WidmPreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileEditPasswordScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileEditPasswordViewState,
    onOldPasswordChange: (String) -> Unit,
    onNewPasswordChange: (String) -> Unit,
    onNewPasswordFocusChange: (hasFocus: Boolean) -> Unit,
    onSubmitClicked: () -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The focus manager is read inside the column content so the keyboard action on the
        // old-password field can move focus down to the next field.
        val focusManager = LocalFocusManager.current

        // A null old password is shown as an empty field, and no supporting text is shown under
        // this field.
        InputFieldPassword(
            value = viewState.oldPassword.orEmpty(),
            placeholder = stringResource(id = R.string.formfield_password_label),
            label = stringResource(id = R.string.profile_edit_password_oldPassword),
            onValueChange = onOldPasswordChange,
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            supportingText = null
        )

        Spacer(modifier = Modifier.height(Dimens.inputSpacing))

        // The error styling and the hint text both depend on hasNewPasswordError, so they always
        // appear and disappear together; focus changes on this field are passed to the caller.
        InputFieldPassword(
            value = viewState.newPassword.orEmpty(),
            placeholder = stringResource(id = R.string.formfield_password_label),
            label = stringResource(id = R.string.profile_edit_password_newPassword),
            isError = viewState.hasNewPasswordError,
            supportingText = if (viewState.hasNewPasswordError) stringResource(id = R.string.formfield_password_hint) else null,
            onValueChange = onNewPasswordChange,
            onFocusChanged = onNewPasswordFocusChange,
            keyboardActions = KeyboardActions(
                onGo = {
                    if (!viewState.isLoading) {
                        // The Go key only submits while not loading, which stops repeat submits
                        // from the keyboard; the button receives isLoading and gets
                        // onSubmitClicked unchanged.
                        onSubmitClicked()
                    }
                }
            )
        )

        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        Button(
            text = stringResource(R.string.profile_edit_button_save),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked
        )
    }
}

/**
 * The preview uses a default view state, its own remembered scroll state and no-op callbacks, so
 * it shows the empty form.
 */
@WidmPreview
@Composable
internal fun ProfileEditPasswordScreenContentPreview() {
    PreviewAppTheme {
        ProfileEditPasswordScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileEditPasswordViewState(),
            onOldPasswordChange = {},
            onNewPasswordChange = {},
            onNewPasswordFocusChange = {},
            onSubmitClicked = {},
        )
    }
}

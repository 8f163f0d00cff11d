/*
 * Shows a form for editing a display name: a full-width input field showing the view state's
 * display name, and a dark save button below it. The composable keeps no state of its own. Every
 * edit goes to onDisplayNameChanged and every tap to onSubmitClicked, so the caller must feed
 * updated state back in.
 */
package nl.q42.widm.ui.profile.edit.displayname

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.profile.edit.displayname.ProfileEditDisplayNameViewState
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun ProfileEditDisplayNameScreenContent(
    insetsPadding: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState,
    viewState: ProfileEditDisplayNameViewState,
    onDisplayNameChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The error text and the error styling both read isDisplayNameError, so they always switch
        // on and off together. When the flag is false, supportingText is null.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.displayName,
            placeholder = stringResource(R.string.formfield_displayName_placeholder),
            supportingText = if (viewState.isDisplayNameError) stringResource(R.string.formfield_displayName_error) else null,
            isError = viewState.isDisplayNameError,
            label = stringResource(R.string.formfield_displayName_label),
            onValueChange = onDisplayNameChanged
        )
        // Keeps a gap of Dimens.spacing between the field and the button.
        Spacer(modifier = Modifier.size(Dimens.spacing))
        // The button's loading display follows viewState.isLoading.
        Button(
            text = stringResource(R.string.profile_edit_button_save),
            onClick = onSubmitClicked,
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading
        )
    }
}

/**
 * Renders the screen with a default view state, no-op callbacks and the default zero insets.
 */
@Preview
@Composable
fun ProfileEditDisplayNameScreenContentPreview() {
    WidmPreview {
        ProfileEditDisplayNameScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileEditDisplayNameViewState(),
            onDisplayNameChanged = {},
            onSubmitClicked = {}
        )
    }
}

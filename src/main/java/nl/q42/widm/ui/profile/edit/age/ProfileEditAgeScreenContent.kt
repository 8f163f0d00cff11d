/*
 * Shows a scrollable, centred column for editing the profile age, with an age dropdown, a shared
 * age/gender description and a save button. It holds no state of its own. The selection, the
 * options and the dropdown's open flag all come from ProfileEditAgeViewState. User actions only go
 * out through callbacks, so nothing on screen changes until the caller updates the view state.
 */
package nl.q42.widm.ui.profile.edit.age

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import nl.avro.demol.R
import nl.q42.widm.presentation.profile.edit.age.ProfileEditAgeViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.dropdown.AgeDropDownMenu
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.profile.AgeGenderDescription
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview

/**
 * insetsPadding defaults to empty padding, so callers without window insets can leave it out.
 */
@Composable
fun ProfileEditAgeScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileEditAgeViewState,
    onAgeChanged: (Int) -> Unit,
    onDropdownExpandedChange: (Boolean) -> Unit,
    onSubmitClicked: () -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Opening and closing are controlled from outside, so a toggle only takes effect once the
        // caller writes the new value back into isOptionsListExpanded.
        AgeDropDownMenu(
            options = viewState.options,
            selectedAge = viewState.selectedAge,
            isExpanded = viewState.isOptionsListExpanded,
            onAgeChange = onAgeChanged,
            onDropdownExpandedChange = onDropdownExpandedChange,
        )
        Spacer(Modifier.height(Dimens.contentSpacing))
        AgeGenderDescription()
        Spacer(Modifier.height(Dimens.buttonSpacing))
        // isLoading is taken straight from the view state.
        Button(
            text = stringResource(R.string.profile_edit_button_save),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked,
        )
    }
}

@Preview
@Composable
private fun ProfileEditAgeScreenContentPreview() {
    WidmPreview {
        // The preview uses a default view state and no-op callbacks.
        ProfileEditAgeScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileEditAgeViewState(),
            onAgeChanged = {},
            onDropdownExpandedChange = {},
            onSubmitClicked = {},
        )
    }
}

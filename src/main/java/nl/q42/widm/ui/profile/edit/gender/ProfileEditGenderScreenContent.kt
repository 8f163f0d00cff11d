/*
 * Lays out the gender edit form as a scrollable, horizontally centred column holding a gender
 * dropdown, a description and a save button. It keeps no state of its own: options, selection,
 * expansion and loading all come from viewState, and each user action goes out through a callback,
 * so the caller decides what changes.
 */
package nl.q42.widm.ui.profile.edit.gender

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.dropdown.GenderDropDownMenu
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.profile.AgeGenderDescription
import nl.q42.widm.ui.theme.Dimens

/**
 * insetsPadding defaults to no padding, so callers outside a scaffold can leave it out, and
 * scrollState is passed in rather than remembered here so the caller can share it.
 */
@Composable
fun ProfileEditGenderScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileEditGenderViewState,
    onGenderChange: (Gender) -> Unit,
    onGenderDropdownExpandedChange: (Boolean) -> Unit,
    onSubmitClicked: () -> Unit
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Whether the list is open comes from viewState rather than local state, so it only
        // changes when the view model updates isOptionsListExpanded after onGenderDropdownExpandedChange.
        GenderDropDownMenu(
            genderOptions = viewState.options,
            selectedGender = viewState.selectedGender,
            isGenderExpanded = viewState.isOptionsListExpanded,
            onGenderChange = onGenderChange,
            onGenderDropdownExpandedChange = onGenderDropdownExpandedChange
        )
        // A small gap separates the dropdown from the description, and a larger one comes before
        // the save button.
        Spacer(Modifier.height(Dimens.spacingSmall))
        AgeGenderDescription()
        Spacer(Modifier.height(Dimens.spacingLarge))
        // The button's loading indicator follows viewState.isLoading, and each click goes
        // unchanged to onSubmitClicked.
        Button(
            text = stringResource(R.string.profile_edit_button_save),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked
        )
    }
}

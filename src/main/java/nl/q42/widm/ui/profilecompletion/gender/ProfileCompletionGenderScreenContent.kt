package nl.q42.widm.ui.profilecompletion.gender

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.domain.model.Gender
import nl.q42.widm.presentation.profilecompletion.gender.ProfileCompletionGenderViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.dropdown.GenderDropDownMenu
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Stateless screen body that takes every shown value from viewState and passes every user action
 * up through the three callbacks, so the caller owns all state. scrollState is passed in so the
 * caller keeps the scroll position, and insetsPadding falls back to zero padding when no insets
 * are given.
 */
@Composable
fun ProfileCompletionGenderScreenContent(
    insetsPadding: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState,
    viewState: ProfileCompletionGenderViewState,
    onGenderDropdownExpandedChange: (Boolean) -> Unit,
    onGenderChange: (Gender) -> Unit,
    onSubmitClicked: () -> Unit,
) {
    // Stacks its children in a centred column, with insets and scrolling handled by
    // ColumnScreenContent.
    ColumnScreenContent(
        horizontalAlignment = Alignment.CenterHorizontally,
        insetsPadding = insetsPadding,
        scrollState = scrollState,
    ) {
        // Styling comes from the current theme locals: the bodyMediumAlt style and the secondary
        // text colour.
        Text(
            text = stringResource(R.string.profileCompletionGender_description),
            style = LocalAppTypography.current.bodyMediumAlt,
            color = LocalAppColors.current.textSecondary,
        )

        // A medium gap separates the description from the dropdown.
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))

        // The menu opens or closes only when viewState.isGenderExpanded changes, so
        // onGenderDropdownExpandedChange must update that state.
        GenderDropDownMenu(
            genderOptions = viewState.genderOptions,
            selectedGender = viewState.selectedGender,
            isGenderExpanded = viewState.isGenderExpanded,
            onGenderChange = onGenderChange,
            onGenderDropdownExpandedChange = onGenderDropdownExpandedChange,
        )

        // A larger gap sets the continue button apart from the input above it.
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        // The click is forwarded unchanged to onSubmitClicked, and nothing from viewState is read
        // here.
        Button(
            text = stringResource(R.string.button_defaultContinue),
            style = ButtonStyle.Dark,
            onClick = onSubmitClicked,
        )
    }
}

/**
 * The preview sets isGenderExpanded to true so the dropdown shows open. Other view state fields
 * keep their defaults, and the no-op callbacks mean interaction changes nothing.
 */
@Composable
fun GenderStartScreenContentPreview() {
    WidmPreview {
        // rememberScrollState keeps the scroll position across recompositions of the preview.
        ProfileCompletionGenderScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileCompletionGenderViewState(
                isGenderExpanded = true,
            ),
            onGenderDropdownExpandedChange = {},
            onGenderChange = {},
            onSubmitClicked = {},
        )
    }
}

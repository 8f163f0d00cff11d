/*
 * Draws the age step of profile completion: a description, an age dropdown and a continue button,
 * stacked in a scrollable column. The composable holds no state of its own. Every shown value
 * comes from viewState, and every user action goes out through a callback, so the screen changes
 * only when the caller passes in a new state. A preview function draws the same content with the
 * dropdown open.
 */
package nl.q42.widm.ui.profilecompletion.age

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

import nl.avro.demol.R
import nl.q42.widm.presentation.profilecompletion.age.ProfileCompletionAgeViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.dropdown.AgeDropDownMenu
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.PreviewAppTheme

/**
 * The caller owns scrollState, so the scroll position is kept wherever that state is kept.
 * insetsPadding defaults to zero padding.
 */
@Composable
fun ProfileCompletionAgeScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileCompletionAgeViewState,
    onAgeDropdownExpandedChange: (Boolean) -> Unit,
    onAgeChange: (Int) -> Unit,
    onSubmitClicked: () -> Unit
) {
    // The insets and scroll state are passed through to the column, and every child is centered
    // horizontally.
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            Text(
                text = stringResource(R.string.profileCompletionAge_description),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.bodyMediumAlt
            )
            // Spacing is medium between the text and the dropdown, and large before the button.
            Spacer(modifier = Modifier.height(Dimens.spacingMedium))
            // Expansion is read from viewState, so the menu opens or closes only once the caller
            // handles onAgeDropdownExpandedChange and supplies a new state. The chosen value
            // reaches onAgeChange.
            AgeDropDownMenu(
                options = viewState.ageOptions,
                selectedAge = viewState.selectedAge,
                isExpanded = viewState.isAgeExpanded,
                onAgeChange = onAgeChange,
                onDropdownExpandedChange = onAgeDropdownExpandedChange
            )
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            // The loading flag comes only from viewState, so the caller decides when the button
            // shows progress.
            Button(
                text = stringResource(R.string.button_defaultContinue),
                style = ButtonStyle.Dark,
                isLoading = viewState.isLoading,
                onClick = onSubmitClicked
            )
    }
}

@Composable
fun AgeStartScreenContentPreview() {
    PreviewAppTheme {
        // Only isAgeExpanded is set to true, so the preview shows the menu open and every other
        // field keeps its default. The callbacks do nothing, so the preview never changes state.
        ProfileCompletionAgeScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileCompletionAgeViewState(isAgeExpanded = true),
            onAgeDropdownExpandedChange = { },
            onAgeChange = { },
            onSubmitClicked = { },
        )
    }
}

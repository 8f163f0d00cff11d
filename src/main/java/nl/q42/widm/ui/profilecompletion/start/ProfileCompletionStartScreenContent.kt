/*
 * Renders the first step of profile completion: a centered, scrollable column with an avatar
 * image, a display-name field and a continue button. All data arrives through the view state and
 * the avatar URI, and each user action goes back up through one of the three callbacks, so this
 * composable keeps no state of its own. The caller owns the scroll state. The field's value is
 * read from viewState.displayName, so typed text is shown only once the caller passes it back in a
 * new view state.
 */
package nl.q42.widm.ui.profilecompletion.start

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.profilecompletion.start.ProfileCompletionStartViewState
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview
import unnamed.EditableAvatarImage

@Composable
fun ProfileCompletionStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileCompletionStartViewState,
    avatarImageUri: Uri,
    onDisplayNameChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onEditImageClicked: () -> Unit
) {
    // Insets default to an empty PaddingValues, so callers that pass none get no extra padding
    // from this screen; every child is centered horizontally.
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Two accessibility strings are passed so the avatar can describe itself both with and
        // without an image; the placeholder icon is drawn at 64 dp.
        EditableAvatarImage(
            imageUrl = avatarImageUri,
            emptyContentDescription = stringResource(R.string.profile_avatarImage_empty_accessibility),
            nonEmptyContentDescription = stringResource(R.string.profile_avatarImage_nonEmpty_accessibility),
            onEditClicked = { onEditImageClicked() },
            placeholderIcon = painterResource(R.drawable.user_light_avatar_xl),
            placeholderSize = 64.dp
        )

        Spacer(Modifier.height(Dimens.contentSpacing))

        // The error text is only resolved while isDisplayNameError is set. Otherwise the text is
        // null, and isError reads the same flag, so the message and the error styling always
        // appear together.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = viewState.displayName,
            onValueChange = onDisplayNameChanged,
            placeholder = stringResource(R.string.formfield_displayName_placeholder),
            supportingText = if (viewState.isDisplayNameError) stringResource(R.string.formfield_displayName_error) else null,
            isError = viewState.isDisplayNameError,
            label = stringResource(R.string.formfield_displayName_label),
        )


        Spacer(Modifier.height(Dimens.contentSpacing))

        // The loading flag comes from the view state, and a click only forwards to
        // onSubmitClicked, so submission and validation happen in the caller.
        Button(
            text = stringResource(R.string.button_defaultContinue),
            style = ButtonStyle.Dark,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked
        )
    }
}

/**
 * Uses a default-constructed view state, Uri.EMPTY and no-op callbacks, so the preview shows
 * whatever defaults ProfileCompletionStartViewState declares.
 */
@Preview
@Composable
fun ProfileCompletionStartScreenContentPreview() {
    WidmPreview {
        ProfileCompletionStartScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileCompletionStartViewState(),
            avatarImageUri = Uri.EMPTY,
            onDisplayNameChanged = {},
            onSubmitClicked = {},
            onEditImageClicked = {}
        )
    }
}

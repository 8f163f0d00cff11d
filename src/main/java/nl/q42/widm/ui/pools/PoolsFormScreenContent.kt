/*
 * Draws the form for a pool: an editable avatar, a display-name field and a submit button, stacked
 * in a centred column that scrolls. The content holds no state of its own. Field text, error flag
 * and loading flag are read from PoolsFormViewState, and each user action is handed to a
 * caller-supplied callback. A preview renders the form with a default view state.
 */
package nl.q42.widm.ui.pools

import androidx.compose.foundation.rememberScrollState
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WidmPreview
import unnamed.EditableAvatarImage

/**
 * The caller owns the scroll state and updates viewState in response to the callbacks.
 * insetsPadding defaults to empty padding when the caller gives none.
 */
@Composable
internal fun PoolsFormScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: PoolsFormViewState,
    avatarImageUrl: Uri,
    submitButtonLabel: String,
    onDisplayNameChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onEditImageClicked: () -> Unit
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both accessibility descriptions are passed, and EditableAvatarImage decides which one
        // applies to avatarImageUrl.
        EditableAvatarImage(
            imageUrl = avatarImageUrl,
            emptyContentDescription = stringResource(R.string.pools_poolAvatar_empty_accessibility),
            nonEmptyContentDescription = stringResource(R.string.pools_poolAvatar_nonEmpty_accessibility),
            onEditClicked = onEditImageClicked,
            placeholderIcon = painterResource(R.drawable.usergroup_light_avatar_xl),
            placeholderSize = 64.dp
        )

        Spacer(Modifier.height(Dimens.spacerHeight))

        // The field shows viewState.displayName rather than local text, so typed input only
        // appears once the caller feeds it back through onDisplayNameChanged. When
        // isDisplayNameError is false, supportingText is null and no message is shown.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(id = R.string.formfield_poolDisplayName_placeholder),
            value = viewState.displayName,
            label = stringResource(id = R.string.formfield_poolDisplayName_label),
            onValueChange = onDisplayNameChanged,
            supportingText = if (viewState.isDisplayNameError) stringResource(id = R.string.formfield_poolName_error) else null,
            isError = viewState.isDisplayNameError,
        )

        Spacer(Modifier.height(Dimens.spacerHeight))

        // The loading flag comes from viewState, so the caller decides when the button shows
        // progress.
        Button(
            style = ButtonStyle.Dark,
            text = submitButtonLabel,
            isLoading = viewState.isLoading,
            onClick = onSubmitClicked,
        )
    }
}

@Preview
@Composable
private fun PoolsCreateScreenContentPreview() {
    WidmPreview {
        // This uses a default PoolsFormViewState, Uri.EMPTY for the avatar and no-op callbacks.
        createPoolForm()
    }
}

/** The form as the create screen first shows it. */
@Composable
private fun createPoolForm() = PoolsFormScreenContent(
    scrollState = rememberScrollState(),
    viewState = PoolsFormViewState(),
    avatarImageUrl = Uri.EMPTY,
    submitButtonLabel = "Poule aanmaken",
    onDisplayNameChanged = {},
    onSubmitClicked = {},
    onEditImageClicked = {},
)

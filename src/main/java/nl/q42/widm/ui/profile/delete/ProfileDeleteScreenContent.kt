/*
 * Lays out the account-deletion screen as a scrollable column with a centered description, a
 * section gap and a confirm button, plus a preview of it. All state comes from the caller. The
 * scroll state and insets padding go to ColumnScreenContent. The isLoading flag in the view state
 * drives the button's loading display. The confirm callback is only passed on to the button.
 */
package nl.q42.widm.ui.profile.delete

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.presentation.profile.delete.ProfileDeleteViewState
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * insetsPadding defaults to zero, so callers that have no system-bar insets to apply, such as the
 * preview, can leave it out.
 */
@Composable
internal fun ProfileDeleteScreenContent(
    insetsPadding: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState,
    viewState: ProfileDeleteViewState,
    onConfirmClicked: () -> Unit,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.profile_delete_description),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyMediumAlt,
        )
        Spacer(modifier = Modifier.Companion.height(Dimens.sectionSpacing))
        // The button shows its loading state while viewState.isLoading is true. Whether it still
        // takes clicks then is up to Button.
        Button(
            text = stringResource(R.string.profile_delete_submitButton),
            style = ButtonStyle.Google,
            isLoading = viewState.isLoading,
            onClick = onConfirmClicked,
        )
    }
}

/**
 * Renders the content inside WidmPreview with a default ProfileDeleteViewState, a fresh scroll
 * state and a no-op confirm callback.
 */
@Composable
internal fun ProfileDeleteScreenContentPreview() {
    WidmPreview {
        ProfileDeleteScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileDeleteViewState(),
            onConfirmClicked = {},
        )
    }
}

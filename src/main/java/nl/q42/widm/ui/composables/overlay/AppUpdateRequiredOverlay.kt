/*
 * Shows a full-screen message that blocks the app and asks the user to update it, with a logo
 * above the text and the button aligned at the bottom. One scroll state is shared by the app-bar
 * scaffold and the message content. The preview renders the overlay with callbacks that do
 * nothing.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageSimple
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun AppUpdateRequiredOverlay(
    onBackClicked: () -> Unit,
    onButtonClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()

    ScaffoldWithAppBar(
        scrollState = scrollState,
    ) { contentPadding ->
        AppBackground()

        // While the overlay is composed, this handler takes over the system back press and sends
        // it to onBackClicked.
        BackHandler {
            onBackClicked()
        }

        FullScreenMessageSimple(
            title = stringResource(R.string.appUpdate_title),
            message = stringResource(R.string.appUpdate_message),
            buttonLabel = stringResource(R.string.appUpdate_button),
            contentPadding = contentPadding,
            contentScrollState = scrollState,
            onButtonClicked = onButtonClicked,
            topComponent = {
                Image(painterResource(R.drawable.logo_animated), contentDescription = null)
            },
            alignButtonAtBottom = true,
        )
    }
}

@Preview
@Composable
fun AppUpdateRequiredOverlayPreview() = WidmPreview {
    AppUpdateRequiredOverlay(
        onBackClicked = { },
        onButtonClicked = { }
    )
};

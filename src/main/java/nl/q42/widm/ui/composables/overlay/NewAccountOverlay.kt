/*
 * Shows a full-screen new-account message inside a scaffold with an app bar, with its title,
 * message and button label taken from string resources and the button placed at the bottom. One
 * scroll state is shared by the scaffold and the message, and both the system back gesture and the
 * button are passed up through the two callbacks.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageSimple
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun NewAccountOverlay(
    onBackClicked: () -> Unit,
    onButtonClicked: () -> Unit
) {
    // Remembered here and handed to both the scaffold and the message so that both work from one
    // scroll position.
    val scrollState = rememberScrollState()
    ScaffoldWithAppBar(
        scrollState = scrollState
    ) { contentPadding ->
        BackHandler(onBack = { onBackClicked() })
        // The padding the scaffold gives its content is passed on unchanged, so the message is
        // laid out within it.
        FullScreenMessageSimple(
            title = stringResource(R.string.newAccountOverlay_title),
            message = stringResource(R.string.newAccountOverlay_message),
            buttonLabel = stringResource(R.string.newAccountOverlay_button),
            onButtonClicked = onButtonClicked,
            contentPadding = contentPadding,
            contentScrollState = scrollState,
            alignButtonAtBottom = true
        )
    }
}

@WidmPreview
@Composable
private fun NewAccountOverlayPreview() = WidmPreview {
    // Both callbacks are no-ops, so the preview renders the layout only.
    NewAccountOverlay({}, {})
}

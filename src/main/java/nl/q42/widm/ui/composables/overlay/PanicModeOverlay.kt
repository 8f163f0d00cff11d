/*
 * Shows a full-screen panic-mode message over the app background, with an illustration above the
 * title and a button that can show a loading state. It follows the new-account overlay's pattern:
 * one remembered scroll state is shared by the scaffold and the message, and system back goes to
 * onBackClicked. The caller owns isButtonLoading and must set it back to false itself, since
 * nothing here resets it.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageSimple
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PanicModeOverlay(
    isButtonLoading: Boolean,
    onBackClicked: () -> Unit,
    onButtonClicked: () -> Unit
) {
    val scrollState = rememberScrollState()
    ScaffoldWithAppBar(
        scrollState = scrollState
    ) { contentPadding ->

        AppBackground()
        // Because the BackHandler is composed inside the scaffold content, it intercepts the
        // system back press only while this overlay is on screen.
        BackHandler(onBack = { onBackClicked() })
        // The illustration gets a null contentDescription, so accessibility services treat it as
        // decorative and skip it.
        FullScreenMessageSimple(
            title = stringResource(R.string.panicOverlay_title),
            message = stringResource(R.string.panicOverlay_message),
            buttonLabel = stringResource(R.string.panicOverlay_button),
            onButtonClicked = onButtonClicked,
            contentPadding = contentPadding,
            contentScrollState = scrollState,
            isButtonLoading = isButtonLoading,
            topComponent = { Image(painter = painterResource(id = R.drawable.panic_mode_ill), contentDescription = null) },
            alignButtonAtBottom = true
        )
    }
}

@WidmPreview
@Composable
private fun PanicModeOverlayPreview() = WidmPreview {
    // Previews the idle state, with isButtonLoading set to false and no-op callbacks.
    PanicModeOverlay(false, {}, {})
}

/*
 * Shows the thank-you screen: a scaffold without title or navigation icon, holding a full-screen
 * message with the logo image on top and the button at the bottom. The scaffold and the message
 * share one scroll state, so the app bar follows the message's scrolling, and system back is
 * routed to onBackClicked.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.FullScreenMessageSimple
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar

/**
 * Thanks the player once the game is over, with the logo on top; the button leads on
 * ([onButtonClicked]), system back calls [onBackClicked].
 */
@Composable
fun ThankYouOverlay(
    onBackClicked: () -> Unit,
    onButtonClicked: () -> Unit,
) {
    // Shared by the scaffold and the message so the bar turns opaque once the message has
    // scrolled.
    val scrollState = rememberScrollState()
    ScaffoldWithAppBar(
        scrollState = scrollState,
    ) { contentPadding ->
        BackHandler(onBack = onBackClicked)
        // The message takes the scaffold's content padding, which keeps it clear of the app bar.
        FullScreenMessageSimple(
            title = stringResource(R.string.thankYouOverlay_title),
            message = stringResource(R.string.thankYouOverlay_message),
            buttonLabel = stringResource(R.string.thankYouOverlay_button),
            contentPadding = contentPadding,
            contentScrollState = scrollState,
            onButtonClicked = onButtonClicked,
            topComponent = thankYouImageLambda,
            alignButtonAtBottom = true,
        )
    }
}

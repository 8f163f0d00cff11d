/*
 * Plays the bundled help video full screen inside an app-bar scaffold with a close icon. Playback
 * completion goes to `onVideoEnded`, and both the close icon and the system back press go to
 * `onBackClicked`.
 */
package nl.q42.widm.ui.game.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.composables.window.ScaffoldWithAppBar
import nl.q42.widm.ui.video.VideoPlayer

@Composable
fun GameHelpVideoOverlay(onVideoEnded: () -> Unit, onBackClicked: () -> Unit) {
    ScaffoldWithAppBar(
        navigationIcon = painterResource(R.drawable.ic_xmark),
        onBackClick = onBackClicked,
        scrollState = rememberScrollState(),
        content = { _ ->
            BackHandler {
                // Intercepts system back so it dismisses the overlay the same way the close icon
                // does.
                onBackClicked()
            }
            AppBackground()
            Box(modifier = Modifier) {
                VideoPlayer(R.raw.game_help, onVideoEnded)
            }
        }
    )
}

/*
 * Holds composable lambdas for the timeline help overlay: one forwards the caller's dismiss
 * callback, the other previews it over the app background.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.composables.window.AppBackground

val timelineHelpOverlayContent: @Composable (() -> Unit) -> Unit = { dismissRequester ->
    TimelineHelpOverlayContent(
        dismissRequester = dismissRequester
    )
}

val timelineHelpOverlayPreviewContent: @Composable () -> Unit = {
    Box {
        // Drawn first so the overlay content sits above it.
        AppBackground()
        TimelineHelpOverlayContent(
            dismissRequester = {}
        )
    }
}

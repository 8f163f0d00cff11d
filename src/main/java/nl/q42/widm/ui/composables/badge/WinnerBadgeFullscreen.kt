/*
 * Shows the medal badge, without a label and filling its space, as the top component of the
 * full-screen message layout for the given data.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.FullScreenMessageForData

@Composable
fun WinnerBadgeFullscreen(
    data: FullScreenMessageData,
    onClosed: (FullScreenMessageData) -> Unit,
) {
    // onClosed fills both callback parameters, so one handler receives the data whichever path
    // fires.
    FullScreenMessageForData(
        onClosed,
        onClosed,
        data,
        topComponent = {
            WinnerBadge(
                modifier = Modifier.fillMaxSize()
            )
        })
}

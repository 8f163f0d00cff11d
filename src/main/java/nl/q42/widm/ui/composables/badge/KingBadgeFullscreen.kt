/*
 * Places the crown badge, filling the available space, inside the full-screen message layout for
 * the given FullScreenMessageData.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.q42.widm.ui.composables.FullScreenMessageData
import nl.q42.widm.ui.composables.FullScreenMessageForData

@Composable
fun KingBadgeFullscreen(
    data: FullScreenMessageData,
    onFullScreenBadgeClosed: (FullScreenMessageData) -> Unit
) {
    // The same close handler fills both callback parameters, so the caller gets the data back
    // whichever one is invoked.
    FullScreenMessageForData(
        onFullScreenBadgeClosed,
        onFullScreenBadgeClosed,
        data) {
        KingBadge(
            modifier = Modifier.fillMaxSize()
        )
    }
}

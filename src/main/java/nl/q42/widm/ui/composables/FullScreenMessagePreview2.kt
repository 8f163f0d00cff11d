/*
 * Shows FullScreenMessage over the app background with a short literal description, twoLineLayout
 * enabled and no link button text.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.window.AppBackground

@Composable
internal fun FullScreenMessagePreview2() {
    // Box stacks its children, so the message is drawn over the background.
    Box {
        AppBackground()
        FullScreenMessage(
            onContinueClick = {
            }, title = stringResource(R.string.poolInvite_notice_title), description =
            "Een korte message", text = stringResource(R.string.notice_firstLaunch_confirmation), twoLineLayout = true
        )
    }
}

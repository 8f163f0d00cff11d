/*
 * Shows FullScreenMessage over the app background, using the pool-invite title and message from
 * string resources, a continue callback that does nothing and a fixed link button label.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.window.AppBackground

@Composable
internal fun FullScreenMessagePreview1() {
    // Box stacks its children, so the message is drawn on top of the background.
    Box {
        AppBackground()
        FullScreenMessage(
            onContinueClick = {}, title = stringResource(R.string.poolInvite_notice_title),
            description = stringResource(R.string.poolInvite_notice_message), text =
            stringResource(R.string.notice_firstLaunch_confirmation), linkButtonText = "Meer informatie"
        )
    }
}

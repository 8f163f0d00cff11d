/*
 * Renders the profile screen's notifications entry as a MenuItem whose icon and badge text both
 * switch on one enabled flag, and forwards taps to the caller. Two previews show it in each state
 * inside WidmPreview.
 */
package nl.q42.widm.ui.profile.start

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import nl.avro.demol.R
import nl.q42.widm.ui.composables.MenuItem
import nl.q42.widm.ui.composables.MenuItemTextBadge
import nl.q42.widm.ui.theme.WidmPreview

/**
 * The same boolean picks both the bell icon and the badge label, so the two cannot disagree; the
 * component holds no state of its own, and a tap only calls onClicked.
 */
@Composable
internal fun NotificationsMenuItem(
    isNotificationsEnabled: Boolean,
    onClicked: () -> Unit,
) {
    // MenuItem passes a value into badge, and the badge uses it as its text color.
    MenuItem(
        title = stringResource(R.string.profile_action_notifications_title),
        iconPainter = painterResource(
            id = if (isNotificationsEnabled) R.drawable.ic_bell else R.drawable.ic_bell_slash),
        subTitle = stringResource(R.string.profile_action_notifications_description),
        badge = {
            MenuItemTextBadge(
                label = if (isNotificationsEnabled) {
                    stringResource(R.string.profile_action_notifications_badge_on)
                } else {
                    stringResource(R.string.profile_action_notifications_badge_off)
                },
                foreGroundColor = it,
            )
        },
        onClick = onClicked,
    )
}

/**
 * Enabled case: plain bell icon with the "on" badge string.
 */
@Preview
@Composable
private fun NotificationsOnPreview() {
    WidmPreview {
        NotificationsMenuItem(
            isNotificationsEnabled = true,
            onClicked = {},
        )
    }
}

/**
 * Disabled case: slashed bell icon with the "off" badge string.
 */
@Preview
@Composable
private fun NotificationsOffPreview() {
    WidmPreview {
        NotificationsMenuItem(
            isNotificationsEnabled = false,
            onClicked = {},
        )
    }
}

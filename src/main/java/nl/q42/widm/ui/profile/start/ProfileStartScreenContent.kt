/*
 * Renders the profile start screen as one scrolling, horizontally centered column: the avatar, the
 * display name, then three menu rows for editing the profile, notifications and logging out. All
 * shown data comes from ProfileStartViewState, and every tap is passed to a caller callback. The
 * caller also supplies the scroll state and the inset padding.
 */
package nl.q42.widm.ui.profile.start

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import nl.avro.demol.R
import nl.q42.widm.presentation.profile.start.ProfileStartViewState
import nl.q42.widm.ui.composables.MenuItem
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.profile.ProfileImage
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * insetsPadding defaults to empty padding, so callers without insets can omit it. scrollState has
 * no default, so the caller always owns the scroll position.
 */
@Composable
fun ProfileStartScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    viewState: ProfileStartViewState,
    onEditProfileClicked: () -> Unit,
    onLogoutClicked: () -> Unit,
    onAvatarClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
) {

    // Only the top gets fixed content padding here. Side spacing is added per child, as on the
    // name text.
    ColumnScreenContent(
        contentPadding = PaddingValues(top = Dimens.screenPaddingTop),
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
        insetsPadding = insetsPadding,
    ) {
        ProfileImage(viewState.avatarUrl, onAvatarClicked)

        Spacer(Modifier.size(Dimens.spacing))

        // maxLines 1 with an ellipsis keeps a long name from wrapping and pushing the menu rows
        // down.
        Text(
            text = viewState.displayName,
            style = LocalAppTypography.current.titleLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding)
        )

        Spacer(Modifier.size(Dimens.spacingLarge))

        MenuItem(
            stringResource(R.string.profile_action_edit),
            painterResource(id = R.drawable.ic_edit),
            onClick = onEditProfileClicked
        )

        // This screen keeps no toggle state. The row gets the current flag from viewState and
        // reports taps through onNotificationsClicked.
        NotificationsMenuItem(viewState.isNotificationsEnabled, onNotificationsClicked)

        MenuItem(
            stringResource(R.string.profile_action_logout),
            painterResource(id = R.drawable.ic_exit),
            onClick = onLogoutClicked
        )
    }
}

@Preview
@Composable
fun ProfileStartScreenContentPreview(@PreviewParameter(LoremIpsum::class) displayName: String) {
    WidmPreview {
        // Only displayName is set, so every other ProfileStartViewState field uses its default
        // value.
        ProfileStartScreenContent(
            viewState = ProfileStartViewState(
                displayName = displayName
            ),
            onEditProfileClicked = { },
            onLogoutClicked = { },
            onAvatarClicked = { },
            scrollState = rememberScrollState(),
            onNotificationsClicked = { },
        )
    }
}

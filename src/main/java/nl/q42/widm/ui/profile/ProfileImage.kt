/*
 * Draws the user's avatar as a clickable circular image of size 64, with a placeholder icon and an
 * accessibility text that depends on whether a URL is given.
 */
package nl.q42.widm.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.avro.demol.R
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.theme.Dimens

@Composable
fun ProfileImage(
    avatarUrl: String?,
    onAvatarClicked: () -> Unit
) {
    // Clipping comes before clickable, so the touch area and its ripple stay inside the circle.
    CircleImage(
        imageModel = avatarUrl,
        placeholderIcon = painterResource(R.drawable.user_light_avatar_xl),
        size = 64f,
        contentDescription = stringResource(
            when (avatarUrl) {
                // Only a null URL picks the empty-avatar description; any non-null string, even a
                // blank one, picks the non-empty description.
                null -> R.string.profile_avatarImage_empty_accessibility
                else -> R.string.profile_avatarImage_nonEmpty_accessibility
            }
        ),
        drawHighlightBorder = false,
        imageModifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onAvatarClicked)
    )
}

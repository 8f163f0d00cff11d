/*
 * Draws a circular avatar with a camera button that calls the caller's edit callback and overlaps
 * the avatar's bottom end corner. The outer Box stacks two children: the padded image first, then
 * the button aligned to BottomEnd, so the button draws on top. The image's accessibility text
 * depends on whether the URI equals Uri.EMPTY.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import nl.avro.demol.R
import nl.q42.widm.ui.composables.CircleImage
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.buttons.RoundButton
import nl.q42.widm.ui.theme.Dimens

@Composable
fun EditableAvatarImage(
    imageUrl: Uri,
    emptyContentDescription: String,
    nonEmptyContentDescription: String,
    onEditClicked: () -> Unit,
    placeholderIcon: Painter,
    placeholderSize: Dp?
) {
    Box {
        // This half-spacing inset, together with the button's upward offset of the same amount,
        // places the button over the image's corner.
        Box(modifier = Modifier.padding(Dimens.spacing / 2)) {
            CircleImage(
                imageModel = imageUrl,
                placeholderIcon = placeholderIcon,
                placeholderSize = placeholderSize,
                size = Dimens.avatarSize.value,
                contentDescription = if (imageUrl != Uri.EMPTY) nonEmptyContentDescription else emptyContentDescription,
                drawHighlightBorder = false
            )
        }

        // Edit button overlaps the avatar's bottom corner
        Box(modifier = Modifier
            .align(Alignment.BottomEnd)
            .offset(y = -Dimens.spacing / 2)) {

            // The icon and label come from fixed resources. Only the click action comes from the
            // caller.
            RoundButton(
                style = ButtonStyle.Dark,
                icon = painterResource(id = R.drawable.ic_camera),
                contentDescription = stringResource(id = R.string.button_changeAvatar_accessibility),
                onClick = onEditClicked
            )
        }
    }
}

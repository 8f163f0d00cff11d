/*
 * Holds a fixed composable lambda that renders the editable avatar with an empty URI, blank
 * descriptions, a no-op edit action and a 64 dp placeholder.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.avro.demol.R

val editableAvatarImagePreviewContent: @Composable () -> Unit = {
    EditableAvatarImage(
        imageUrl = Uri.EMPTY,
        emptyContentDescription = "",
        nonEmptyContentDescription = "",
        onEditClicked = {},
        placeholderIcon = painterResource(R.drawable.ic_user_light),
        placeholderSize = 64.dp
    )
}

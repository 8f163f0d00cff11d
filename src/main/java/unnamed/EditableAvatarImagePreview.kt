/*
 * Exposes the fixed editable avatar content to Compose tooling through WidmPreview.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.WidmPreview

@Preview
@Composable
fun EditableAvatarImagePreview() {
    WidmPreview(content = editableAvatarImagePreviewContent)
}

/*
 * Shows preview content in a padded column beneath a caption-styled title naming the case.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

/** A preview of [content] under a small [title] naming the case shown. */
@Composable
fun PreviewItem(title: String, content: @Composable () -> Unit) {
    // The 8dp padding surrounds both the title and the content.
    Column(Modifier.padding(8.dp)) {
        Text(text = title, style = LocalAppTypography.current.captionMedium, color = LocalAppColors.current.textSecondary)
        Spacer(Modifier.height(4.dp))
        // Drawn below the title after a 4dp gap, at its own size.
        content()
    }
}

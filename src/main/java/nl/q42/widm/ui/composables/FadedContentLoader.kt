/*
 * Shows a spinning progress indicator that fades in and out with the visible flag. It uses the
 * shared fadedVisibility animation, and a preview shows it visible.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.animations.fadedVisibility
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun FadedContentLoader(
    visible: Boolean
) {
    fadedVisibility(visible = visible) {
        // Padding is applied after size, so the 60 dp box keeps an 8 dp inset on each side. That
        // leaves 44 dp for the spinner.
        CircularProgressIndicator(modifier = Modifier
            .size(60.dp)
            .padding(8.dp))
    }
}

@Preview
@Composable
private fun FadedContentLoaderPreview() = WidmPreview {
    PreviewItem("FadedContentLoader::") {
        FadedContentLoader(true)
    }
}

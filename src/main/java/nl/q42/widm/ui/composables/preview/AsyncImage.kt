/*
 * Draws an image from model with Coil, except in previews, where a given placeholder is drawn
 * directly with Image so nothing is loaded. All other parameters pass through unchanged.
 */
package nl.q42.widm.ui.composables.preview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Coil's AsyncImage, except in previews (inspection mode), where nothing is loaded and
 * [placeholder] is drawn instead.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // Both conditions are needed: a preview without a placeholder still goes through Coil.
    if (LocalInspectionMode.current && placeholder != null) {
        // colorFilter is named because the next positional parameter of Image is alpha.
        Image(placeholder, contentDescription, modifier, alignment, contentScale, colorFilter = colorFilter)
    } else {
        // Fully qualified so the call reaches Coil's composable, not this same-named function.
        coil.compose.AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}

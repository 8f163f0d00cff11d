/*
 * Draws a 4dp filled circle in the theme's separator color, centered inside an outer box whose
 * optional padding sets the space around the dot; by default there is none.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun SeparatorDot(
    outsidePadding: PaddingValues = PaddingValues(),
) {
    Box(modifier = Modifier.padding(outsidePadding), contentAlignment = Alignment.Center) {
        // With no content, this box takes its size from size(4.dp), so CircleShape paints a
        // 4dp-wide dot.
        Box(
            modifier = Modifier
                .background(color = LocalAppColors.current.separator, shape = CircleShape)
                .size(4.dp)
        )
    }
}

@Composable
@WidmPreview
fun SeparatorDotPreview() {
    WidmPreview {
        SeparatorDot()
    }
}

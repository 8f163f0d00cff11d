/*
 * Renders a text label that acts as a button, with its color and typography read from the app
 * theme's composition locals. Unlike RoundButton, taps go straight to onClick without throttling.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun TextButton(text: String, onClick: () -> Unit) {
    // The clickable area is only the text's own laid-out bounds.
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.labelLarge
    )
}

@Preview
@Composable
fun TextButtonPreview() {
    WidmPreview {
        TextButton(text = "Meer informatie", onClick = {})
    }
}

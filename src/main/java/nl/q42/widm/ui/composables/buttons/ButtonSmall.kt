/*
 * Draws a compact pill-shaped button: a small tinted icon, a 6dp gap and a single line of label
 * text over the theme's faded primary gradient. Colours, gradient and typography are all read from
 * the theme's composition locals, so the button needs a theme provider above it, as the preview
 * supplies with WidmPreview.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.R
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppGradients
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun ButtonSmall(
    text: String,
    iconPainter: Painter,
    onClicked: () -> Unit
) {
    // CornerSize(50) is a percentage of the shape's size, so the ends are fully round; at the 40dp
    // minimum height the corner radius is 20dp.
    val shape = RoundedCornerShape(CornerSize(50))

    // The clip comes before the background and clickable, so the gradient and the touch ripple
    // stay inside the pill. Padding comes last, so the whole padded area responds to taps. The
    // remember(onClicked) wrapper keeps the same lambda instance across recompositions until
    // onClicked changes, giving throttle a stable argument.
    Row(
        modifier = Modifier
            .clip(shape)
            .background(LocalAppGradients.current.gradientPrimaryFaded)
            .clickable(onClick = throttle(remember(onClicked) { { onClicked() } }), role = Role.Button)
            .heightIn(min = 40.dp)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because clickable merges its children's semantics,
        // so the label text is announced as the button's name.
        Icon(
            modifier = Modifier
                .size(15.dp)
                .align(
                    Alignment.CenterVertically
                ),
            painter = iconPainter,
            contentDescription = null,
            tint = LocalAppColors.current.iconTint
        )

        Spacer(modifier = Modifier.width(6.dp))

        // With maxLines = 1 a long label is cut off at one line instead of making the pill taller.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalAppTypography.current.labelMediumLight
        )
    }
}

/**
 * Previews the button with sample text, a bundled icon and a no-op click handler.
 */
@Preview
@Composable
private fun ButtonSmallButtonPreview() {
    WidmPreview { ButtonSmall("Test", painterResource(R.drawable.icons8_link_48), {}) }
}

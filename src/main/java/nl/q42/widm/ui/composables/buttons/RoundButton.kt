/*
 * Draws a circular icon button whose look comes from a ButtonStyle. The style supplies an optional
 * background gradient and the icon tint, and a when expression maps it to the ripple theme. That
 * theme is provided through LocalRippleTheme around the IconButton. Clicks pass through throttle
 * before they reach the caller's onClick. Two previews show it with the BLACK style and with the
 * WHITE style plus an offset.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.BlackRippleTheme
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.WhiteRippleTheme
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun RoundButton(
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    val gradient = style.gradient()
    // There is no else branch, so adding a ButtonStyle value will not compile until it is given a
    // ripple theme here.
    val rippleTheme = when (style) {
        ButtonStyle.BLACK,
        ButtonStyle.BUTTERSCOTCH,
        ButtonStyle.EGGSHELL -> BlackRippleTheme
        ButtonStyle.GRADIENT_DARKGREEN_TASKINFO -> WhiteRippleTheme
        ButtonStyle.WHITE,
        ButtonStyle.WHITE_SHADOW -> BlackRippleTheme
        ButtonStyle.Dark,
        ButtonStyle.Light,
        ButtonStyle.Outline -> BlackRippleTheme
        ButtonStyle.Google -> WhiteRippleTheme
    }
    // The ripple theme is provided around the whole button, so the IconButton's press ripple picks
    // it up.
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // Size and clip come before the background, so the gradient is painted only inside the
        // circle. When gradient is null, the chain is passed on unchanged.
        val bg = Modifier
            .size(Dimens.buttonSize)
            .clip(CircleShape)
            .let { itt ->
                if (gradient != null) {
                    itt.background(gradient)
                } else {
                    itt
                }
            }
            .then(modifier)
        // A transparent container keeps IconButton's own background from covering the gradient.
        IconButton(
            modifier = bg,
            onClick = throttle { onClick() },
            colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Transparent),
        ) {
            // The tint comes from the same style, so the icon keeps the color used for text on
            // that style.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                tint = style.textColor()
            )
        }
    }
}

@Preview
@Composable
fun IconButtonPreview() {
    WidmPreview {
        RoundButton(
            style = ButtonStyle.BLACK,
            icon = ColorPainter(Color.White),
            contentDescription = "",
            onClick = {},
        )
    }
}

@Preview
@Composable
fun IconButtonPreviewOffset() {
    WidmPreview {
        RoundButton(
            style = ButtonStyle.WHITE,
            modifier = Modifier.offset(8.dp, 8.dp),
            icon = ColorPainter(Color.Black),
            contentDescription = "",
            onClick = {},
        )
    }
}

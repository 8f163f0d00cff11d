/*
 * Lays out the inside of a button: centred text with optional leading and trailing icons, held to
 * the minimum size and horizontal padding from Dimens. OptionalIcon fills each icon slot with
 * either a tinted icon or a blank of the same width, which keeps the text centred when only one
 * icon is given.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun ButtonTextContent(text: String, textColor: Color, leadingIcon: Painter?, trailingIcon: Painter?, modifier: Modifier = Modifier) {

    // If either icon is present, both slots are drawn. For example, a leading icon alone gives
    // icon, 16dp, text, 16dp, then an empty iconSize space.
    val hasIcons = leadingIcon != null || trailingIcon != null

    // The caller's modifier is chained after the default size and padding, so it applies inside
    // the padding and cannot remove the minimum size.
    Row(
        modifier = Modifier
            .widthIn(min = Dimens.buttonMinWidth)
            .heightIn(min = Dimens.buttonMinHeight)
            .padding(PaddingValues(horizontal = Dimens.horizontalPadding))
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasIcons) {
            OptionalIcon(leadingIcon, textColor)
        }

        // The two 16dp spacers are always drawn, even with no icons, so the text always has at
        // least 32dp of extra width around it.
        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.buttonText
        )

        Spacer(modifier = Modifier.width(16.dp))

        if (hasIcons) {
            OptionalIcon(trailingIcon, textColor)
        }
    }
}

/**
 * Draws the painter tinted with the given colour at Dimens.iconSize; for null it draws an empty
 * spacer of that same width.
 */
@Composable
fun OptionalIcon(imageVector: Painter?, tintColor: Color) {
    if (imageVector != null) {
        Icon(
            painter = imageVector,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = tintColor
        )
    } else {
        Spacer(Modifier.width(Dimens.iconSize))
    }
}

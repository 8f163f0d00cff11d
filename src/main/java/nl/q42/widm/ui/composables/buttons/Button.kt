/*
 * Draws the app's standard button as a Material outlined button whose look comes from a
 * ButtonStyle. The style supplies an optional background brush and a text color, and decides the
 * ripple color and whether a border is drawn. The inner Box paints the background and centers the
 * content. Loading swaps the visible label for a spinner without changing the button's size, and
 * soft-disabling only dims the content. The private previews render several styles and icon
 * combinations in light and dark themes.
 */
package nl.q42.widm.ui.composables.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.q42.widm.R
import nl.q42.widm.ui.theme.AppTheme
import nl.q42.widm.ui.theme.BlackRippleTheme
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.WhiteRippleTheme

/**
 * The style picks the background brush, text color, ripple and border. isLoading and
 * isSoftDisabled only change opacity and the spinner, and onClick is wired the same way in every
 * state.
 */
@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isLoading: Boolean = false,
    isSoftDisabled: Boolean = false,
    onClick: () -> Unit
) {
    val backgroundBrush = style.gradient()
    val textColor = style.textColor()
    // Only the Google style gets a white ripple, and every other style gets a black one.
    val rippleTheme = if (style == ButtonStyle.Google) WhiteRippleTheme else BlackRippleTheme

    // Descendants read LocalRippleTheme, so the OutlinedButton's press ripple uses the theme
    // chosen above.
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // The click lambda is remembered with onClick as its key, so throttle receives the same
        // wrapper across recompositions until onClick changes. Empty padding and an Unspecified
        // container color let the inner Box's background fill the whole button. IntrinsicSize.Max
        // sizes the width to the widest content.
        OutlinedButton(
            onClick = throttle(remember(onClick) { { onClick() } }), // Use our custom throttle function
            modifier = modifier.width(IntrinsicSize.Max),
            contentPadding = PaddingValues(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Unspecified
            ),
            border = if (style == ButtonStyle.Outline) {
                // A 2 dp border in the theme's outline color is drawn only for Outline. The border
                // is null for all other styles.
                BorderStroke(2.dp, LocalAppColors.current.outline)
            } else null
        ) {
            // Soft-disabled content is drawn at 0.5 alpha.
            val intermediateModifier = Modifier
                .alpha(if (isSoftDisabled) 0.5f else 1f)
                .let {
                    // A background is added only when the style returns a brush. Otherwise the
                    // button stays unfilled behind its content.
                    if (backgroundBrush != null)
                        it.background(backgroundBrush)
                    else
                        it
                }
                .fillMaxWidth()
            Box(
                modifier = intermediateModifier,
                contentAlignment = Alignment.Center
            ) {
                // While loading, the label is drawn at alpha 0 instead of being removed, so it
                // keeps its space. For example, a long label keeps the button just as wide while
                // the spinner shows.
                ButtonTextContent(
                    text = text,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    textColor = textColor,
                    modifier = Modifier.alpha(if (isLoading) 0f else 1f)
                )

                // The spinner is centered over the hidden label and uses the label's text color.
                if (isLoading) {
                    CircularProgressIndicator(
                        color = textColor,
                        strokeWidth = 3.dp,
                        modifier = Modifier.size(Dimens.loadingIndicatorSize)
                    )
                }
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewLoading() {
    AppTheme {
        Button(style = ButtonStyle.Google, isLoading = true, text = "Loading state shows a spinner", onClick = {})
    }
}

/**
 * A fixed 330 dp width with long text and two icons checks how the content behaves when space runs
 * short.
 */
@PreviewLightDark
@Composable
private fun PreviewOverflowContent() {
    AppTheme {
        Button(
            style = ButtonStyle.Google,
            modifier = Modifier.width(330.dp),
            text = "Example button with longer text",
            leadingIcon = painterResource(R.drawable.ic_google_logo),
            trailingIcon = painterResource(R.drawable.ic_google_logo),
            onClick = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewLightButton() {
    AppTheme {
        Button(style = ButtonStyle.Google, text = "Light Theme Button", onClick = {})
    }
}

@PreviewLightDark
@Composable
private fun PreviewOutlineButton() {
    AppTheme {
        Button(
            style = ButtonStyle.Outline,
            text = "Example button with outline style",
            leadingIcon = painterResource(R.drawable.ic_account),
            onClick = {}
        )
    }
}

/**
 * This preview shows a trailing icon only, with no leading icon.
 */
@PreviewLightDark
@Composable
private fun PreviewDarkButtonTrailingIconFixedSize() {
    AppTheme {
        Button(
            style = ButtonStyle.Google,
            text = "Example button trailing icon",
            trailingIcon = painterResource(R.drawable.ic_google_logo),
            onClick = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewDarkButtonNoIcon() {
    AppTheme {
        Button(style = ButtonStyle.Google, text = "Example button without icons", onClick = {})
    }
}

@PreviewLightDark
@Composable
private fun PreviewDarkButtonLeadingIcon() {
    AppTheme {
        Button(
            style = ButtonStyle.Google,
            text = "Example button with icons",
            leadingIcon = painterResource(R.drawable.ic_google_logo),
            onClick = {}
        )
    }
}

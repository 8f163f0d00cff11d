/*
 * Renders a short text in a single-line pill with a circular background. When asked, it ignores
 * the user's font scaling by giving its content a density whose font scale is 1. The caption style
 * is read inside that override, so its sp sizes resolve against the adjusted density. Two previews
 * show the same value with and without scaling.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
/**
 * Label showing a count-down value. With [useStaticFontSize] the system font scale is not applied.
 */
fun CountDownLabel(
    text: String,
    modifier: Modifier = Modifier,
    useStaticFontSize: Boolean = false,
    bgColor: Color = LocalAppColors.current.countDownBackground
) {
    // Read outside the provider, so this holds the real screen density and the user's font scale.
    val density = LocalDensity.current

    // Only the font scale is swapped; the pixel density is kept, so dp sizes do not change. For
    // example, with a user font scale of 1.3, a 12 sp caption takes about 15.6 dp of height
    // normally but 12 dp with useStaticFontSize.
    CompositionLocalProvider(LocalDensity provides Density(density.density, if(useStaticFontSize) 1.0f else density.fontScale)) {
        val textStyle = LocalAppTypography.current.captionText
        // The padding comes after the background, so it sits inside the pill. With maxLines 1,
        // longer text is cut off with an ellipsis.
        Text(
            text = text,
            modifier = modifier
                .background(
                    bgColor,
                    shape = CircleShape
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 6.dp,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

@Preview
@Composable
private fun CountDownLabelPreview() = WidmPreview {
    PreviewItem("CountDownIndicator::") {
        CountDownLabel("14")
    }
}

@Preview
@Composable
private fun CountDownLabelPreviewNoFontScale() = WidmPreview {
    PreviewItem("CountDownIndicator::NoFontScaling") {
        CountDownLabel("14", useStaticFontSize = true)
    }
}

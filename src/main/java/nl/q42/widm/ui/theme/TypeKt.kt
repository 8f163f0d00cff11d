/*
 * Defines the Poppins font family, a Material Typography that mostly keeps a system-font default,
 * the withLineHeightStyle helper used by every WidmTypography style, and a preview that lists both
 * sets. AppTheme passes AppTypography to MaterialTheme and provides WidmTypography through
 * LocalAppTypography, so Material components read the first and code reading LocalAppTypography
 * gets the second. The file's top-level values are built in declaration order when first touched,
 * and AppTypography pulls in WidmTypography while that happens.
 */
package nl.q42.widm.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.avro.demol.R

/**
 * Static local: when a provider changes its value, everything below that provider recomposes, not
 * just the readers. With no provider above, readers get WidmTypography itself, the same object
 * AppTheme provides.
 */
val LocalAppTypography = staticCompositionLocalOf { WidmTypography }

/**
 * Four Poppins weights from font resources; a style asking for another weight, such as Bold, gets
 * the nearest match chosen by Compose's font matching. This must stay declared above
 * AppTypography, because building AppTypography loads WidmTypography, whose styles read this value
 * while the file is still initializing.
 */
val AppFontFamily = FontFamily(
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_semibold, FontWeight.SemiBold),
    Font(R.font.poppins_light, FontWeight.Light)
)

/**
 * This uses the same 16sp size and 23sp line height as WidmTypography.bodyLarge. It differs in
 * using FontFamily.Default, and it skips withLineHeightStyle, so font padding and line height trimming
 * stay at their defaults.
 */
private val defaultStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    lineHeight = 23.sp
)

/**
 * Only headlineSmall, bodyMedium and labelLarge take the Poppins WidmTypography.bodyLarge; the
 * other twelve slots use defaultStyle with the system font. MaterialTheme makes bodyLarge the
 * default text style, so a Text with no style is 16sp/23sp in the system font, while Material3
 * buttons, which label with labelLarge, get Poppins at the same size.
 */
val AppTypography = Typography(
    displayLarge = defaultStyle,
    displayMedium = defaultStyle,
    displaySmall = defaultStyle,
    headlineLarge = defaultStyle,
    headlineMedium = defaultStyle,
    headlineSmall = WidmTypography.bodyLarge,
    titleLarge = defaultStyle,
    titleMedium = defaultStyle,
    titleSmall = defaultStyle,
    bodyLarge = defaultStyle,
    bodyMedium = WidmTypography.bodyLarge,
    bodySmall = defaultStyle,
    labelLarge = WidmTypography.bodyLarge,
    labelMedium = defaultStyle,
    labelSmall = defaultStyle
)

/**
 * Extension function that disables font padding and applies a line height style trimmed at both ends
 */
fun TextStyle.withLineHeightStyle(): TextStyle =
    copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both
        )
    )

/**
 * Preview sheet on white, with six AppTypography slots above the divider and 26 WidmTypography
 * styles below it, each Text naming the style it renders with. Of the six upper samples, five
 * resolve to defaultStyle and only bodyMedium shows Poppins.
 */
@Composable
fun PreviewTypography() {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = "AppTypography.displaySmall",
                style = AppTypography.displaySmall
            )
            Text(
                text = "AppTypography.headlineMedium",
                style = AppTypography.headlineMedium
            )
            Text(
                text = "AppTypography.titleMedium",
                style = AppTypography.titleMedium
            )
            Text(
                text = "AppTypography.titleSmall",
                style = AppTypography.titleSmall
            )
            Text(
                text = "AppTypography.bodyLarge",
                style = AppTypography.bodyLarge
            )
            Text(
                text = "AppTypography.bodyMedium",
                style = AppTypography.bodyMedium
            )

            // Its vertical padding adds 8dp on top of the column's 16dp spacing, which sets the
            // Material slots apart from the app's own styles.
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

            Text(
                text = "WidmTypography.displayLarge",
                style = WidmTypography.displayLarge
            )
            Text(
                text = "WidmTypography.headlineLarge",
                style = WidmTypography.headlineLarge
            )
            Text(
                text = "WidmTypography.headlineMedium",
                style = WidmTypography.headlineMedium
            )
            // headlineLargeLight differs from headlineLarge above only in its Light weight, so
            // this pair shows the weight contrast at 24sp.
            Text(
                text = "WidmTypography.headlineLargeLight",
                style = WidmTypography.headlineLargeLight
            )
            Text(
                text = "WidmTypography.titleLarge",
                style = WidmTypography.titleLarge
            )
            Text(
                text = "WidmTypography.titleMedium",
                style = WidmTypography.titleMedium
            )
            Text(
                text = "WidmTypography.subtitleSemibold",
                style = WidmTypography.subtitleSemibold
            )
            Text(
                text = "WidmTypography.bodyLarge",
                style = WidmTypography.bodyLarge
            )
            Text(
                text = "WidmTypography.bodyMedium",
                style = WidmTypography.bodyMedium
            )
            // bodySmallText and, further down, captionText are the only samples in the system
            // sans-serif font rather than Poppins.
            Text(
                text = "WidmTypography.bodySmallText",
                style = WidmTypography.bodySmallText
            )
            Text(
                text = "WidmTypography.labelLarge",
                style = WidmTypography.labelLarge
            )
            Text(
                text = "WidmTypography.labelMedium",
                style = WidmTypography.labelMedium
            )
            Text(
                text = "WidmTypography.labelMediumLight",
                style = WidmTypography.labelMediumLight
            )
            Text(
                text = "WidmTypography.labelSemibold",
                style = WidmTypography.labelSemibold
            )
            Text(
                text = "WidmTypography.bodyLargeMedium",
                style = WidmTypography.bodyLargeMedium
            )
            Text(
                text = "WidmTypography.bodyLargeSemibold",
                style = WidmTypography.bodyLargeSemibold
            )
            Text(
                text = "WidmTypography.bodyMediumAlt",
                style = WidmTypography.bodyMediumAlt
            )
            Text(
                text = "WidmTypography.bodyMediumSemibold",
                style = WidmTypography.bodyMediumSemibold
            )
            Text(
                text = "WidmTypography.bodyMediumMedium",
                style = WidmTypography.bodyMediumMedium
            )
            Text(
                text = "WidmTypography.subtitleSmall",
                style = WidmTypography.subtitleSmall
            )
            Text(
                text = "WidmTypography.captionText",
                style = WidmTypography.captionText
            )
            Text(
                text = "WidmTypography.captionMedium",
                style = WidmTypography.captionMedium
            )
            Text(
                text = "WidmTypography.buttonText",
                style = WidmTypography.buttonText
            )
            Text(
                text = "WidmTypography.overlineMedium",
                style = WidmTypography.overlineMedium
            )
            Text(
                text = "WidmTypography.overlineMediumAlt",
                style = WidmTypography.overlineMediumAlt
            )
            // Last sample: 10sp with a 15sp line height, the smallest size in WidmTypography.
            Text(
                text = "WidmTypography.overlineSemibold",
                style = WidmTypography.overlineSemibold
            )
        }
    }
}

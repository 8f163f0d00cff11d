/*
 * Holds the app's own text styles. Each is a Poppins or system sans-serif TextStyle passed through
 * withLineHeightStyle, so every style turns off font padding and centers text in its line height.
 * The values are built once, when the object is first touched, and AppTheme provides the object
 * through LocalAppTypography; AppTypography also borrows bodyLarge for three Material slots.
 */
package nl.q42.widm.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Every style here sets size, weight, family and line height and leaves color unspecified, so the
 * color comes from the surrounding Text or from LocalContentColor.
 */
object WidmTypography {
    /**
     * The 33sp line height sets the spacing between the baselines of wrapped lines. Trim.Both
     * removes the part that would sit above the first line and below the last, so single-line text
     * is not padded out to 33sp.
     */
    val headlineLarge = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 33.sp
    ).withLineHeightStyle()

    val headlineLargeLight = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily,
        lineHeight = 33.sp
    ).withLineHeightStyle()

    val titleLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 28.sp
    ).withLineHeightStyle()

    val titleMedium = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 26.sp
    ).withLineHeightStyle()

    /**
     * Line height equals size here (44sp/44sp), as in buttonText, so wrapped lines sit as close
     * together as the size itself.
     */
    val displayLarge = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 44.sp
    ).withLineHeightStyle()

    /**
     * With an unspecified line height, the font's own metrics decide line spacing. Line height
     * styles only act when a line height is set, so the trim and alignment from
     * withLineHeightStyle do nothing here. When this style is merged over another, that style's
     * line height stays.
     */
    val displaySmall = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = TextUnit.Unspecified
    ).withLineHeightStyle()

    /**
     * The 42sp line height is 1.5 times the 28sp size.
     */
    val headlineMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 42.sp
    ).withLineHeightStyle()

    /**
     * This uses FontFamily.SansSerif, not AppFontFamily, with line height equal to size (12sp/12sp).
     */
    val captionText = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 12.sp
    ).withLineHeightStyle()

    /**
     * Like captionText, this uses FontFamily.SansSerif, with line height equal to size (14sp/14sp).
     */
    val bodySmallText = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 14.sp
    ).withLineHeightStyle()

    /**
     * labelLarge is 14sp/20sp at Normal weight; bodyMedium, subtitleSemibold and subtitleSmall
     * below share this size and line height and vary only in weight.
     */
    val labelLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 20.sp
    ).withLineHeightStyle()

    val labelMedium = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 18.sp
    ).withLineHeightStyle()

    val bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 20.sp
    ).withLineHeightStyle()

    val subtitleSemibold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 20.sp
    ).withLineHeightStyle()

    /**
     * Uses Medium weight at 13sp/18sp, which puts it between labelMedium (Normal) and
     * labelSemibold (SemiBold).
     */
    val labelMediumLight = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 18.sp
    ).withLineHeightStyle()

    val labelSemibold = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 18.sp
    ).withLineHeightStyle()

    val bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 23.sp
    ).withLineHeightStyle()

    val bodyLargeMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 23.sp
    ).withLineHeightStyle()

    val bodyLargeSemibold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 23.sp
    ).withLineHeightStyle()

    val bodyMediumAlt = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 22.sp
    ).withLineHeightStyle()

    val bodyMediumSemibold = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 22.sp
    ).withLineHeightStyle()

    val captionMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 16.sp
    ).withLineHeightStyle()

    val bodyMediumMedium = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 22.sp
    ).withLineHeightStyle()

    /**
     * Same size, weight, family and line height as subtitleSemibold, so the two render alike.
     */
    val subtitleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily,
        lineHeight = 20.sp
    ).withLineHeightStyle()

    val overlineMedium = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 17.sp
    ).withLineHeightStyle()

    val overlineMediumAlt = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 17.sp
    ).withLineHeightStyle()

    /**
     * 10sp/15sp at Normal weight, smaller than the two 11sp/17sp overline styles above.
     */
    val overlineSemibold = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily,
        lineHeight = 15.sp
    ).withLineHeightStyle()

    /**
     * 16sp size with a 16sp line height, so wrapped button labels sit tighter than bodyLarge's
     * 23sp lines at the same size.
     */
    val buttonText = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontFamily,
        lineHeight = 16.sp
    ).withLineHeightStyle()
}

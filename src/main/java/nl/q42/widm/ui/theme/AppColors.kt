/*
 * Defines the app's colour roles and one fixed dark palette, and makes that palette available to
 * composables through a static composition local. The Material scheme inside the palette supplies
 * primary, background, surface and error colours. The error role reads the scheme's error colour
 * each time it is accessed.
 */
package nl.q42.widm.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The app's colours by role, on top of the Material [colorScheme].
 */
@Immutable
class AppColors(
  val colorScheme: ColorScheme,
  val background: Color,
  val surface: Color,
  val overlayColor: Color,
  val snackbarBackground: Color,
  val textPrimary: Color,
  val separator: Color,
  val outline: Color,
  val textTertiary: Color,
  val textSecondary: Color,
  val cardBackground: Color,
  val highlight: Color,
  val imageBackground: Color,
  val snackbarContent: Color,
  val iconTint: Color,
  val iconPlaceholder: Color,
  val accent: Color,
  val linkText: Color,
  val primary: Color,
  val glow: Color,
  val countDownBackground: Color,
  val statusBackground: Color,
  val avroTros: Color,
  val videoBackground: Color,
) {
  /** Errors and dangerous actions use the scheme's error colour. */
  val error: Color get() = colorScheme.error
}

/**
 * The arguments are positional and every role is a Color, so swapping two entries silently swaps
 * their roles. For example, the third entry, colorBlack, becomes surface, and the seventh,
 * colorWhiteFaint, becomes separator. The twentieth entry, glow, is colorIndigo at 0.25 alpha.
 */
internal val appColors = AppColors(
  darkColorScheme(
    primary = colorNavy,
    onPrimary = colorWhite,
    background = colorBlack,
    onBackground = colorWhite,
    onSurface = colorWhite,
    error = colorRed,
  ),
  colorBlack,
  colorBlack,
  colorShadowBlack,
  colorBlackSoft,
  colorWhite,
  colorWhiteFaint,
  colorWhiteSubtle,
  colorWhiteDim,
  colorWhiteMuted,
  colorWhiteFaint,
  colorCyan,
  colorBlackLight,
  colorWhite,
  colorWhiteMuted,
  colorWhiteDim,
  colorSlate,
  colorSlate,
  colorIndigo,
  colorIndigo.copy(alpha = 0.25f),
  colorTeal,
  colorGreen,
  colorIndigo,
  colorOceanTeal,
)

/**
 * Being static, a change to the provided value recomposes everything below the provider, not only
 * the readers. Without any provider, reads get appColors.
 */
internal val LocalAppColors = staticCompositionLocalOf { appColors }

@Preview
@Composable
private fun ColorsPreview() {
  AppTheme {
    Box(modifier = Modifier.size(48.dp).background(MaterialTheme.colorScheme.primary))
  }
}

package nl.q42.widm.ui.theme

import android.content.res.Configuration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Ripple theme that always uses black ripples, with the default alpha for the current light or dark mode
 */
object BlackRippleTheme : RippleTheme {

  @Composable
  override fun defaultColor() = Color.Black

  @Composable
  override fun rippleAlpha(): RippleAlpha {
    // Masks the night bits; anything other than night-yes, including undefined, counts as light.
    val isLightTheme = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    // Uses the stock alpha levels for black content in that mode.
    val preset = RippleTheme.defaultRippleAlpha(Color.Black, isLightTheme)

    return preset
  }
}

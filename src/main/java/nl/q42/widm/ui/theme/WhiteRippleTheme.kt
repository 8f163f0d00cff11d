/*
 * Ripple theme that always draws white, taking its alpha from Material's default table for white
 * content in a light or dark theme.
 */
package nl.q42.widm.ui.theme

import android.content.res.Configuration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

object WhiteRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.White

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val config = LocalConfiguration.current
        // Masking uiMode keeps only the night bits, so NIGHT_NO and NIGHT_UNDEFINED both select
        // the light table.
        return RippleTheme.defaultRippleAlpha(
            Color.White,
            lightTheme = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        )
    }
}

/*
 * Wraps screen content in MaterialTheme with appColors' color scheme and AppTypography, and inside
 * it provides appColors, AppGradients.instance and WidmTypography through composition locals for
 * the app's own components. Outside edit mode, a SideEffect runs after each successful composition
 * and makes the window's status and navigation bars transparent, with light status bar icons.
 */
package nl.q42.widm.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun AppTheme(
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    // Edit mode covers layout previews, where view.context need not be an Activity for the cast
    // below.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = Color.Transparent.toArgb()
            window.navigationBarColor = Color.Transparent.toArgb()
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = appColors.colorScheme,
        typography = AppTypography,
        content = {
            CompositionLocalProvider(
                LocalAppColors provides appColors,
                LocalAppGradients provides AppGradients.instance,
                LocalAppTypography provides WidmTypography,
                content = content
            )
        }
    )
}

@Composable
fun PreviewAppTheme(
    content: @Composable () -> Unit,
) {
    AppTheme {
        Scaffold(
            content = { paddingValues ->
                content()
            }
        )
    }
}

/*
 * Exposes app gradients; AppGradients.instance applies where none is provided.
 */
package nl.q42.widm.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppGradients = staticCompositionLocalOf { AppGradients.instance }

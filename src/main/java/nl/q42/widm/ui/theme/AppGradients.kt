/*
 * Holds six two-colour linear gradients, built once from the palette constants, on a singleton
 * whose instance property returns the object itself.
 */
package nl.q42.widm.ui.theme

import androidx.compose.ui.graphics.Brush

/** Named gradient brushes. */
object AppGradients {
  /** The one set of gradients, as provided through [LocalAppGradients]. */
  val instance: AppGradients get() = this

  /**
   * With no offsets given, linearGradient runs from the top-left to the bottom-right of the area
   * it fills.
   */
  val gradientPrimary = Brush.linearGradient(colors = listOf(colorPrimary, colorPrimaryDark))

  /**
   * Uses the same stops as gradientPrimary at 40% opacity, so the content underneath shows
   * through.
   */
  val gradientPrimaryFaded =
    Brush.linearGradient(colors = listOf(colorPrimary.copy(alpha = 0.4f), colorPrimaryDark.copy(alpha = 0.4f)))

  val gradientSecondary = Brush.linearGradient(colors = listOf(colorOnPrimary, colorSurfaceLight))

  val gradientTertiary = Brush.linearGradient(colors = listOf(colorSurfaceMid, colorSurfaceDeep))

  val gradientQuaternary = Brush.linearGradient(colors = listOf(colorAccentYellow, colorAccentOrange))

  val gradientQuinary = Brush.linearGradient(colors = listOf(colorMutedRose, colorMutedAmber))
}

/*
 * Spacing, in points, between ruler ticks, major ticks and labels.
 */
package nl.q42.widm.presentation.game.start

data class RulerScale(
    val pointsPerTick: Int,
    val pointsPerMajorTick: Int,
    val pointsPerLabel: Int,
)

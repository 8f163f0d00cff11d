/*
 * Holds fixed float values for the ruler's unit step and its minor and major ticks.
 */
package nl.q42.widm.ui.game.start.ruler

internal object RulerConstants {
    val unitValue = 1f
    val minorTickValue = 20f
    val majorTickValue = 24f
}

/*
 * Describes a ruler value that can be dragged, snapped or flung, together with the scale and the
 * highest value the ruler allows.
 */
package nl.q42.widm.ui.game.start.ruler

import androidx.compose.animation.core.DecayAnimationSpec
import nl.q42.widm.presentation.game.start.RulerScale

sealed interface PointsRulerState {
    val isAnimating: Boolean
    suspend fun awaitSettle()

    fun beginDrag()
    fun endDrag()

    suspend fun snapTo(value: Float)
    suspend fun decay(velocity: Float, decaySpec: DecayAnimationSpec<Float>): Float

    val currentValue: Float
    val scale: RulerScale
    val maxPoints: Int
}

/*
 * Keeps the ruler value in an Animatable that is bounded to 0..maxPoints, plus a flag for drags.
 * isAnimating is true while an animation runs or between beginDrag and endDrag. The saver stores
 * the value, maxPoints and totalPoints as a list and builds a new instance from that list on
 * restore.
 */
package nl.q42.widm.ui.game.start.ruler

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.saveable.Saver
import nl.q42.widm.presentation.game.start.RulerScaleHelper

class PointsRulerStateImpl(currentValue: Float, override val maxPoints: Int, val totalPoints: Int) : PointsRulerState {
    override val scale = RulerScaleHelper.findScale(maxPoints, totalPoints)

    private val valueRange: ClosedFloatingPointRange<Float> = 0f..maxPoints.toFloat()
    private val animatable: Animatable<Float, *> =
        Animatable(currentValue).apply { updateBounds(valueRange.start, valueRange.endInclusive) }
    private var dragging: Boolean = false

    override val isAnimating get() = animatable.isRunning || dragging
    override suspend fun awaitSettle() = animatable.stop()

    override fun beginDrag() {
        dragging = true
    }

    override fun endDrag() {
        dragging = false
    }

    /**
     * The target is clamped before snapping: with maxPoints 10, snapTo(12f) sets the value to 10.
     */
    override suspend fun snapTo(value: Float) = animatable.snapTo(value.coerceIn(valueRange))
    /**
     * Returns the value where the decay ended, which can be a bound if the decay reached one.
     */
    override suspend fun decay(velocity: Float, decaySpec: DecayAnimationSpec<Float>): Float =
        animatable.animateDecay(velocity, decaySpec).endState.value

    override val currentValue get() = animatable.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PointsRulerStateImpl

        if (scale != other.scale) return false
        if (valueRange != other.valueRange) return false
        if (animatable != other.animatable) return false
        if (maxPoints != other.maxPoints) return false
        return totalPoints == other.totalPoints
    }

    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + valueRange.hashCode()
        result = 31 * result + animatable.hashCode()
        result = 31 * result + maxPoints.hashCode()
        result = 31 * result + totalPoints.hashCode()
        return result
    }

    companion object {
        /**
         * The order in this list must match the indices that restore reads.
         */
        val saver = Saver<PointsRulerStateImpl, Any>(
            save = { listOf(it.currentValue, it.maxPoints, it.totalPoints) },
            restore = {
                @Suppress("UNCHECKED_CAST") val list = it as List<Any>
                PointsRulerStateImpl(currentValue = list[0] as Float, maxPoints = list[1] as Int, totalPoints = list[2] as Int)
            },
        )
    }
}

/*
 * Picks a ruler scale: the last Scales entry whose threshold maxPoints reaches, or else the last
 * entry. If that scale gives fewer than 11 ticks across width, it takes the last entry that fits
 * 11, or else Scale0.
 */
package nl.q42.widm.presentation.game.start

import kotlin.math.ceil

object RulerScaleHelper {

    fun findScale(width: Int, maxPoints: Int): RulerScale {
        var scale = Scales.values().lastOrNull { maxPoints >= it.threshold() }?.rulerScale() ?: Scales.values().last().rulerScale()
        val numberOfVisibleTicks = ceil(width.toFloat() / scale.pointsPerTick).toInt() + 1
        if (numberOfVisibleTicks < RECOMMENDED_TICKS_ON_SCREEN) {
            scale = Scales.values().lastOrNull { ceil(width.toFloat() / it.rulerScale().pointsPerTick).toInt() + 1 >= RECOMMENDED_TICKS_ON_SCREEN }?.rulerScale() ?: Scales.Scale0.rulerScale()
        }

        return scale
    }
}

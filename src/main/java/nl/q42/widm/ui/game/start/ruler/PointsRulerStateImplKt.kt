package nl.q42.widm.ui.game.start.ruler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import kotlin.math.round

/** [maxPoints] determines what value the ruler can go up to, for which [totalPoints] the ruler was situated. */
@Composable
fun rememberPointsRulerState(currentValue: Float, maxPoints: Int, totalPoints: Int): PointsRulerState =
    rememberSaveable(saver = PointsRulerStateImpl.saver) { PointsRulerStateImpl(currentValue, maxPoints, totalPoints) }.apply {
        // Snap the (possibly restored) state value to a whole number
        LaunchedEffect(Unit) { snapTo(round(this@apply.currentValue)) }
    }

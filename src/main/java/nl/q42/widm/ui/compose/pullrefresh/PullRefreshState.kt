package nl.q42.widm.ui.compose.pullrefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State of a pull-to-refresh container: how far the indicator is pulled down, in px. Made with
 * [rememberPullRefreshState]; used by [pullRefresh] and [PullRefreshIndicator].
 */
class PullRefreshState(
    private val animationScope: CoroutineScope,
    private val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float,
) {
    var isRefreshing by mutableStateOf(false)

    /** The pull distance as a fraction of [threshold]; 1 or more releases into a refresh. */
    var progress by mutableFloatStateOf(0f)

    var refreshingOffset by mutableFloatStateOf(refreshingOffset)
    var threshold by mutableFloatStateOf(threshold)

    /** Offset of the indicator in px. */
    var position by mutableFloatStateOf(0f)
        private set

    private var distancePulled = 0f
    private val mutex = MutatorMutex()

    fun animateOffsetTo(offset: Float) {
        animationScope.launch {
            mutex.mutate {
                animate(initialValue = position, targetValue = offset) { value, _ -> position = value }
            }
        }
    }

    /** Takes a drag of [pullDelta] px; returns the part it consumed. */
    internal fun onPull(pullDelta: Float): Float {
        if (isRefreshing) return 0f
        val newDistance = (distancePulled + pullDelta).coerceAtLeast(0f)
        val consumed = newDistance - distancePulled
        distancePulled = newDistance
        // The indicator follows the finger at half speed.
        position = distancePulled * DRAG_MULTIPLIER
        progress = position / threshold
        return consumed
    }

    /** Ends a drag: refreshes when pulled past [threshold]; returns the velocity it consumed. */
    internal fun onRelease(velocity: Float): Float {
        if (isRefreshing) return 0f
        if (position > threshold) onRefreshState.value()
        animateOffsetTo(0f)
        val consumed = if (distancePulled == 0f || velocity < 0f) 0f else velocity
        distancePulled = 0f
        progress = 0f
        return consumed
    }

    private companion object {
        const val DRAG_MULTIPLIER = 0.5f
    }
}

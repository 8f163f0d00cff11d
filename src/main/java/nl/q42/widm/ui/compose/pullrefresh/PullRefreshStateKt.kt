package nl.q42.widm.ui.compose.pullrefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Creates and remembers a [PullRefreshState] that uses the default refresh threshold and
 * refreshing offset from [PullRefreshDefaults].
 *
 * @param refreshing Whether a refresh is currently in progress.
 * @param onRefresh A callback that will be called when a refresh is triggered.
 */
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
): PullRefreshState {
    // Both distances come from fixed defaults, so they are the same on every composition; only the
    // density can change their pixel values.
    val currentRefreshingOffset = PullRefreshDefaults.refreshOffset
    val currentRefreshThreshold = PullRefreshDefaults.pullThreshold
    // A zero or negative threshold would leave no pull distance at which a refresh could trigger.
    require(currentRefreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

    val scope = rememberCoroutineScope()
    // The state always calls the latest onRefresh lambda without being recreated when the caller
    // passes a new one.
    val onRefreshState = rememberUpdatedState(onRefresh)

    val density = LocalDensity.current

    val thresholdPx: Float
    val refreshingOffsetPx: Float
    with(density) {
        thresholdPx = currentRefreshThreshold.toPx()
        refreshingOffsetPx = currentRefreshingOffset.toPx()
    }

    // Keyed only on scope, so pixel values from a later density are applied in the SideEffect
    // below, not by rebuilding the state.
    val state = remember(scope) {
        PullRefreshState(scope, onRefreshState, refreshingOffsetPx, thresholdPx)
    }
    // Runs after every successful composition, pushing the caller's refreshing flag and the
    // current pixel distances into the remembered state.
    SideEffect {
        if (state.isRefreshing != refreshing) {
            state.isRefreshing = refreshing
            // Resets pull progress whenever the refreshing flag flips, in either direction.
            state.progress = 0f

            // If not in refreshing phase, animate the swipe-indicator out of view
            val targetOffset = if (refreshing) state.refreshingOffset else 0f
            state.animateOffsetTo(targetOffset)
        }
        state.threshold = thresholdPx
        if (state.refreshingOffset != refreshingOffsetPx) {
            state.refreshingOffset = refreshingOffsetPx
            if (state.isRefreshing) {
                // Update the state's position if the refreshingOffset changes while refreshing
                state.animateOffsetTo(state.refreshingOffset)
            }
        }
    }
    return state
}

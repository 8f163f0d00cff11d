package nl.q42.widm.ui.compose.pullrefresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/**
 * Lets a vertical drag past the top of the scrollable content pull [state] down, and a release past
 * its threshold start a refresh.
 */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    nestedScroll(PullRefreshNestedScrollConnection(state, enabled))

private class PullRefreshNestedScrollConnection(
    private val state: PullRefreshState,
    private val enabled: Boolean,
) : NestedScrollConnection {
    // Pushing up first takes back the pulled distance, before the content scrolls.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        enabled && source == NestedScrollSource.Drag && available.y < 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    // Pulling down what the content (already at its top) left over moves the indicator.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        enabled && source == NestedScrollSource.Drag && available.y > 0 -> Offset(0f, state.onPull(available.y))
        else -> Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity =
        if (enabled) Velocity(0f, state.onRelease(available.y)) else Velocity.Zero
}

/**
 * The round indicator that moves down with [state]: it fills while pulled and spins while
 * [refreshing]. Place it at the top centre of the [pullRefresh] container.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.primary,
) {
    val showElevation = refreshing || state.position > 0.5f
    Box(
        modifier = modifier
            .size(40.dp)
            .graphicsLayer { translationY = state.position - size.height }
            .shadow(if (showElevation) 6.dp else 0.dp, CircleShape, clip = true)
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (refreshing) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor, strokeWidth = 2.5.dp)
        } else {
            CircularProgressIndicator(
                progress = { state.progress.coerceIn(0f, 1f) },
                modifier = Modifier.size(24.dp),
                color = contentColor,
                strokeWidth = 2.5.dp,
            )
        }
    }
}

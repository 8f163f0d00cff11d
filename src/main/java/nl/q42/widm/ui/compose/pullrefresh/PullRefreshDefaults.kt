package nl.q42.widm.ui.compose.pullrefresh

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values for pull-to-refresh.
 */
object PullRefreshDefaults {
    /** Default distance the refresh indicator will be offset after it is refreshing. */
    val refreshOffset: Dp = 56.dp

    /** Default distance after which releasing the indicator will trigger a refresh. */
    val pullThreshold: Dp = 80.dp
}

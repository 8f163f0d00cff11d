package nl.q42.widm.ui.compose.pullrefresh

import androidx.compose.ui.unit.dp

/**
 * Default values for pull-to-refresh.
 */
object PullRefreshDefaults {
    /** Default distance the refresh indicator will be offset after it is refreshing. */
    val refreshOffset: Float = 56.dp.value

    /** Default distance after which releasing the indicator will trigger a refresh. */
    val pullThreshold: Float = 80.dp.value
}

package nl.q42.widm.ui.composables.badge

import androidx.compose.runtime.Composable

/**
 * No-op onClick; labels null, "3" and "13" cover absent, short and longer text.
 */
internal val winnerBadgeLambda1: @Composable () -> Unit = {
    WinnerBadge(label = null, onClick = {})
}

internal val winnerBadgeLambda2: @Composable () -> Unit = {
    WinnerBadge(label = "3", onClick = {})
}

internal val winnerBadgeLambda3: @Composable () -> Unit = {
    WinnerBadge(label = "13", onClick = {})
}

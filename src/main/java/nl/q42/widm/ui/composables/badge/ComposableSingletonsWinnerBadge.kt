/*
 * Holds composable lambdas that call WinnerBadge with no label, "3" and "13", each with a click
 * handler that does nothing.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.runtime.Composable

internal val winnerBadgeLambda1: @Composable () -> Unit = {
    WinnerBadge(label = null, onClicked = {})
}

internal val winnerBadgeLambda2: @Composable () -> Unit = {
    WinnerBadge(label = "3", onClicked = {})
}

internal val winnerBadgeLambda3: @Composable () -> Unit = {
    WinnerBadge(label = "13", onClicked = {})
}

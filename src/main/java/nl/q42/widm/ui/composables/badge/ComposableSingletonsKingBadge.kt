/*
 * Holds one fixed composable lambda that calls KingBadge with its defaults.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.runtime.Composable

internal val kingBadgeLambda: @Composable () -> Unit = {
    KingBadge()
}

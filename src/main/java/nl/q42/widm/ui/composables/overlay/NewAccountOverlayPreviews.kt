/*
 * Composes NewAccountOverlay with empty click handlers, so its buttons do nothing.
 */
package nl.q42.widm.ui.composables.overlay

import androidx.compose.runtime.Composable

internal val newAccountLambda = @Composable {
    NewAccountOverlay(
        onButtonClicked = { },
        onBackClicked = { }
    )
}

/*
 * Holds a composable lambda that renders FinalResultOverlay with fixed sample candidate values and
 * no-op callbacks.
 */
package nl.q42.widm.ui.finalresult

import androidx.compose.runtime.Composable

private val overlayLambda = @Composable {
    FinalResultOverlay(
        molCandidateId = "A",
        molName = "Flipje",
        onContinueClicked = { },
        onBackClicked = { }
    )
}

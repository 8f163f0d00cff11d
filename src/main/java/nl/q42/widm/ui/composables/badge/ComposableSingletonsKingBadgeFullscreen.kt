/*
 * Holds a composable lambda that plays the crown animation directly, at 46% of the available width
 * and kept square by aspectRatio(1f).
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.avro.demol.R

internal val kingBadgeFullscreenLambda: @Composable () -> Unit = {
    BadgeLottieAnimation(R.raw.badge_crown, Modifier.fillMaxWidth(0.46f).aspectRatio(1f))
}

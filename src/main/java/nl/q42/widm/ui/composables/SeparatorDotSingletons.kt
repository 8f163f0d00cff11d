/*
 * Holds one shared composable lambda that draws a SeparatorDot with 16 dp padding on every side.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object SeparatorDotSingletons {

    val separatorDotLambda: @Composable () -> Unit = { SeparatorDot(PaddingValues(16.dp)) }
}

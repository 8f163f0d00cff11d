/*
 * Holds one shared composable lambda that draws a PagerIndicator.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable

object PagerIndicatorSingletons {

    val pagerIndicatorLambda: @Composable () -> Unit = { PagerIndicator(3, 1) }
}

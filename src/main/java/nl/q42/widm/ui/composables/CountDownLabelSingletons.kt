/*
 * Holds two CountDownLabel lambdas with zero time, which differ only in their third boolean
 * argument.
 */
package nl.q42.widm.ui.composables

import androidx.compose.runtime.Composable

internal object CountDownLabelSingletons {
    val `lambda-1`: @Composable () -> kotlin.Unit = @Composable { CountDownLabel("00:00", null, false, 0L) }
    val `lambda-2`: @Composable () -> kotlin.Unit = @Composable { CountDownLabel("00:00", null, true, 0L) }
}

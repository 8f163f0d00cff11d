/*
 * Holds a composable lambda that renders FinalResultContent with fixed sample strings, a no-op
 * callback and 10dp padding.
 */
package nl.q42.widm.ui.finalresult

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

private val contentLambda = @Composable {
    FinalResultContent(
        "G",
        "Ranomi",
        { },
        PaddingValues(10.dp)
    )
}

/*
 * Renders ProgressBar alone, callable only inside a lazy list item scope.
 */
package nl.q42.widm.ui.pools.start

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.PoolsStartScreenContentPreview1() {
    ProgressBar()
}

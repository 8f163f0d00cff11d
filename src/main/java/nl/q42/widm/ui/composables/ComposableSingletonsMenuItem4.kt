/*
 * A RowScope extension that draws a MenuItemTextBadge reading "Aan" in the color the caller passes
 * as it.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun RowScope.ComposableSingletonsMenuItem4(it: Color) {
  MenuItemTextBadge(text = "Aan", color = it)
}

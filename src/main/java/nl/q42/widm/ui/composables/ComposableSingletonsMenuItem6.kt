package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The badge color is not used by the countdown badge.
@Composable
internal fun RowScope.ComposableSingletonsMenuItem6(it: Color) {
  // Fixed countdown string, so the shown value stays the same on every call.
  MenuItemCountdownBadge(countdown = "24:00:12")
}

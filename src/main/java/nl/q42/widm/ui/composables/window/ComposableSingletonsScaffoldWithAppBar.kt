/*
 * Provides fixed composable bodies for the scaffold: empty placeholders, one of them scoped to a
 * row, and one that places the snack bar host bound to the state read from LocalSnackBarHostState.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsScaffoldWithAppBar {

  val `lambda-1`: @Composable RowScope.() -> Unit = { 
        // Left blank
      }

  val `lambda-2`: @Composable () -> Unit = { 
            // Left blank
          }

  val `lambda-3`: @Composable () -> Unit = { 
        SnackBarHost(LocalSnackBarHostState.current)
      }
}

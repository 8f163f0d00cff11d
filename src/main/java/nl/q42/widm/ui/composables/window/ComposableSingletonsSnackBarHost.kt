/*
 * Holds one composable body that renders the snack bar data it receives with the SnackBar
 * composable.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSnackBarHost {

  val `lambda-1`: @Composable (SnackbarData) -> Unit = { 
      SnackBar(data = it)
    }
}

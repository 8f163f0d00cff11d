/*
 * Holds one composable body that shows the avatar sheet content with three no-op callbacks.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.runtime.Composable

internal object ComposableSingletonsChangeAvatarBottomSheet {

  val `lambda-1`: @Composable () -> Unit = { 
      changeAvatarSheetContent({}, {}, {})
    }
}

/*
 * Holds a text composable and one that places it inside FullScreenOverlay over AppBackground.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.composables.window.AppBackground

/**
 * @suppress
 */
internal object ComposableSingletonsFullScreenOverlayKt {
  /**
   * The lambda takes a () -> Unit parameter and ignores it, so its type fits the content argument
   * below.
   */
  val firstContent: @Composable (() -> Unit) -> Unit =
      @Composable {
        Text(text = "Hello world")
      }

  val secondContent: @Composable () -> Unit = @Composable {
    Box {
      AppBackground()
      // key is the constant Unit, so it stays the same across compositions.
      FullScreenOverlay({}, key = Unit, content = firstContent)
    }
  }
}

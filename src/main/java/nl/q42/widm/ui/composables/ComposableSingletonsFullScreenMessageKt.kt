/*
 * Holds two fixed composable lambdas that render FullScreenMessage with an empty content block.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.composables.window.AppBackground

/**
 * @suppress
 */
internal object ComposableSingletonsFullScreenMessageKt {
  val firstContent: @Composable () -> Unit = @Composable {
    FullScreenMessage {}
  }

  val secondContent: @Composable () -> Unit = @Composable {
    // Box draws its children in order, so the message sits on top of AppBackground.
    Box {
      AppBackground()
      FullScreenMessage {}
    }
  }
}

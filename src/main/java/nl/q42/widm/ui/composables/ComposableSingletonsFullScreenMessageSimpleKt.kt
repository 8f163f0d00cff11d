/*
 * Holds two fixed composable lambdas that render FullScreenMessageSimple over AppBackground with
 * different argument sets. One shows resource strings, a footer and the image. The other shows a
 * short literal message, a loading state and no image.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R
import nl.q42.widm.ui.composables.window.AppBackground

/**
 * @suppress
 */
internal object ComposableSingletonsFullScreenMessageSimpleKt {
  val firstContent: @Composable () -> Unit = @Composable {
    Box {
      AppBackground()
      // The fourth positional argument supplies the footer text, and ScrollState(0) starts the
      // content scrolled to the top.
      FullScreenMessageSimple(
        stringResource(R.string.poolInvite_notice_title),
        stringResource(R.string.poolInvite_notice_message),
        stringResource(R.string.notice_firstLaunch_confirmation),
        "some footer message",
        scrollState = ScrollState(0),
        onButtonClick = {},
        showImage = true,
      )
    }
  }

  val secondContent: @Composable () -> Unit = @Composable {
    Box {
      AppBackground()
      // This call omits the footer, sets isLoading to true and turns off the image.
      FullScreenMessageSimple(
        stringResource(R.string.poolInvite_notice_title),
        "Een korte message",
        stringResource(R.string.notice_firstLaunch_confirmation),
        scrollState = ScrollState(0),
        onButtonClick = {},
        isLoading = true,
        showImage = false,
      )
    }
  }
}

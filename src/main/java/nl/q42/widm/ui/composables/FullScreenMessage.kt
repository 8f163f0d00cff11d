/*
 * Shows a centred full-screen message inside FullScreenOverlay: optional top content, a title, a
 * body, a dark dismiss button and an optional secondary text button. The generic tag is handed
 * back to the callbacks so the caller can tell which message was acted on.
 * FullScreenMessageForData resolves the strings and settings of a FullScreenMessageData and
 * forwards them, returning the whole data object to its own callbacks.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import nl.q42.widm.ui.compose.resolveString
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.buttons.TextButton
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun <T : Any> FullScreenMessage(
  onDismissClicked: (T) -> Unit,
  title: String,
  message: String,
  dismissButtonLabel: String,
  topComponent: (@Composable () -> Unit)? = null,
  secondaryButtonLabel: String? = null,
  onSecondaryButtonClicked: (T) -> Unit = {},
  autoDismissOnButtonClick: Boolean = true,
  isVerticallyBiased: Boolean = false,
  isButtonLoading: Boolean = false,
  fadeIn: Boolean = true,
  tag: T
) {
  // The overlay gets a lambda with the tag already bound, and passes its content a
  // dismissRequester to use instead of calling onDismissClicked directly.
  FullScreenOverlay(
    onDismissClicked = { onDismissClicked(tag) },
    autoDismissOnButtonClick = autoDismissOnButtonClick,
    isVerticallyBiased = isVerticallyBiased,
    fadeIn = fadeIn,
    tag = tag
  ) { dismissRequester ->

    Column(
      modifier = Modifier.padding(Dimens.screenPadding).fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The spacer sits inside the let, so there is no extra top gap when no top component is
      // given.
      topComponent?.let {
        it()
        Spacer(Modifier.height(Dimens.spacingMedium))
      }

      Text(
        text = title,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.titleLarge
      )

      Spacer(Modifier.height(Dimens.spacingMedium))

      Text(
        text = message,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyMediumAlt
      )

      Spacer(Modifier.height(Dimens.spacingLarge))

      // The button goes through dismissRequester, leaving the overlay to decide how dismissal
      // reaches onDismissClicked.
      Button(dismissButtonLabel, style = ButtonStyle.Dark, isLoading = isButtonLoading) {
        dismissRequester()
      }

      // The secondary button and its spacer appear only when a label is given.
      secondaryButtonLabel?.let {
        Spacer(Modifier.height(Dimens.spacingLarge))

        // This click calls the callback directly, without dismissRequester, so it does not request
        // dismissal itself.
        TextButton(
          text = secondaryButtonLabel,
          onClick = { onSecondaryButtonClicked(tag) }
        )
      }
    }
  }
}

@Composable
fun FullScreenMessageForData(
  onDismissed: (FullScreenMessageData) -> Unit,
  onSecondaryButtonClicked: (FullScreenMessageData) -> Unit = {},
  data: FullScreenMessageData,
  topComponent: (@Composable () -> Unit)? = null,
) {
  // The tag that FullScreenMessage passes to this lambda is ignored, and the whole data object is
  // passed on instead.
  FullScreenMessage(
    onDismissClicked = { onDismissed(data) },
    title = data.title.resolveString(),
    message = data.message.resolveString(),
    dismissButtonLabel = data.dismissButtonLabel.resolveString(),
    topComponent = topComponent,
    secondaryButtonLabel = data.secondaryButtonLabel?.resolveString(),
    onSecondaryButtonClicked = { onSecondaryButtonClicked(data) },
    autoDismissOnButtonClick = data.autoDismissOnButtonClick,
    isVerticallyBiased = data.isVerticallyBiased,
    fadeIn = data.fadeIn,
    tag = data.tag
  )
}

@Preview
@Composable
fun FullScreenMessagePreview() {
  WidmPreview {
    // Unit serves as the tag because the preview callbacks do nothing with it.
    FullScreenMessage(
      onDismissClicked = {},
      title = "Title",
      message = "Message",
      dismissButtonLabel = "OK",
      tag = Unit
    )
  }
}

@Preview
@Composable
fun FullScreenMessageBiasedPreview() {
  WidmPreview {
    FullScreenMessage(
      onDismissClicked = {},
      title = "Title",
      message = "Message",
      dismissButtonLabel = "OK",
      isVerticallyBiased = true,
      tag = Unit
    )
  }
}

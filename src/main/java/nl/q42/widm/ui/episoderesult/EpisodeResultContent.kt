/*
 * Shows the result screen at the end of an episode: the app background, an optional video that
 * depends on the result type, and a text-and-button overlay that fades in. EpisodeResultContent is
 * the entry point. It picks either the success or the fail video and passes the video's end event
 * to onVideoEnded. It shows TitleAndButtonOverlay only while the caller's showTextAndButtonOverlay
 * flag is true. The overlay maps each result type to its own message and leaves the button to
 * ContinueButton, which only changes the button style and passes the click through.
 */
package nl.q42.widm.ui.episoderesult

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import nl.avro.demol.R
import nl.q42.widm.ui.animations.noExitTransition
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.compose.plus
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview
import nl.q42.widm.ui.video.VideoPlayer

@Composable
private fun ContinueButton(resultType: EpsiodeViewResultType, onContinueClicked: () -> Unit) {
    // Success and SuccessFinal get the Dark style, and all four failed types get Outline, so the
    // button looks more prominent after a win.
    Button(
        text = stringResource(R.string.episodeResult_button_continue),
        style = if (resultType is EpsiodeViewResultType.Success || resultType is EpsiodeViewResultType.SuccessFinal) {
            ButtonStyle.Dark
        } else {
            ButtonStyle.Outline
        },
        onClick = onContinueClicked,
    )
}

/**
 * Emits the background, then the optional video, then the overlay, in that order into the caller's
 * layout. The callbacks are not called here; they are only passed down.
 */
@Composable
fun EpisodeResultContent(
    resultType: EpsiodeViewResultType,
    showTextAndButtonOverlay: Boolean,
    onVideoEnded: () -> Unit,
    onContinueClicked: () -> Unit,
    insetsPadding: PaddingValues,
    isVideoEnabled: Boolean = true
) {
    AppBackground()

    // When this is false the player is never composed, so onVideoEnded cannot fire and the overlay
    // depends only on showTextAndButtonOverlay. The previews rely on this to render without
    // playback.
    if (isVideoEnabled) {
        // This when has no else branch, so a new result type will not compile until it is mapped
        // here and in the message mapping below. Both final variants share the video of their
        // non-final counterparts.
        val resource = when (resultType) {
            EpsiodeViewResultType.Success, EpsiodeViewResultType.SuccessFinal -> R.raw.result_success
            EpsiodeViewResultType.FailedAll, EpsiodeViewResultType.FailedPartly, EpsiodeViewResultType.FailedFinalAll, EpsiodeViewResultType.FailedFinalPartly -> R.raw.result_fail
        }

        VideoPlayer(
            videoRes = resource,
            onEnded = onVideoEnded,
        )
    }

    // The overlay fades in when the flag turns true. Hiding it uses noExitTransition instead of a
    // fade.
    AnimatedVisibility(
        visible = showTextAndButtonOverlay,
        enter = fadeIn(),
        exit = noExitTransition
    ) {
        TitleAndButtonOverlay(
            resultType = resultType,
            onContinueClicked = onContinueClicked,
            insetsPadding = insetsPadding
        )
    }
}

@Composable
private fun TitleAndButtonOverlay(
    resultType: EpsiodeViewResultType,
    onContinueClicked: () -> Unit,
    insetsPadding: PaddingValues
) {
    // Arrangement.Bottom pushes the message and button to the bottom edge. The padding combines
    // the caller's insets with the standard screen padding, so the content stays clear of system
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(insetsPadding + PaddingValues(Dimens.screenPadding)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                id = when (resultType) {
                    EpsiodeViewResultType.Success -> R.string.episodeResult_success
                    EpsiodeViewResultType.SuccessFinal -> R.string.episodeResult_final_success
                    EpsiodeViewResultType.FailedAll -> R.string.episodeResult_failAll
                    EpsiodeViewResultType.FailedPartly -> R.string.episodeResult_failPartly
                    EpsiodeViewResultType.FailedFinalAll -> R.string.episodeResult_final_failAll
                    EpsiodeViewResultType.FailedFinalPartly -> R.string.episodeResult_final_failPartly
                },
            ) ?: "",
            style = LocalAppTypography.current.bodyMediumAlt,
            textAlign = TextAlign.Center,
            color = LocalAppColors.current.textPrimary,
        )

        // Keeps a fixed section gap between the message and the button, whatever the length of the
        // text.
        Spacer(Modifier.height(Dimens.sectionSpacing))
        ContinueButton(resultType = resultType, onContinueClicked = onContinueClicked)
    }
}

/**
 * The previews pass isVideoEnabled = false and showTextAndButtonOverlay = true, so only the static
 * overlay renders. They cover four of the six types; FailedAll and FailedPartly have no preview.
 */
@Preview
@Composable
private fun EpisodeResultContentSuccessPreview() {
    WidmPreview {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.Success,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }
}

@Preview
@Composable
private fun EpisodeResultContentSuccessFinalPreview() {
    WidmPreview {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.SuccessFinal,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }
}

@Preview
@Composable
private fun EpisodeResultContentFailedFinalAllPreview() {
    WidmPreview {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.FailedFinalAll,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }
}

@Preview
@Composable
private fun EpisodeResultContentFailedFinalPartlyPreview() {
    WidmPreview {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.FailedFinalPartly,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }
}

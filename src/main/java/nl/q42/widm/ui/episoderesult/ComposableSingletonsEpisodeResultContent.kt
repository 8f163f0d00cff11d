package nl.q42.widm.ui.episoderesult

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Fixed content lambdas, one per EpsiodeViewResultType, each rendering EpisodeResultContent with
 * no-op callbacks, empty padding and the video off.
 */
object ComposableSingletonsEpisodeResultContent {
    @JvmField
    val successContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.Success,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }

    /**
     * Like every entry here, this keeps showTextAndButtonOverlay true, so each result is drawn
     * with its text and button shown.
     */
    @JvmField
    val successFinalContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.SuccessFinal,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }

    @JvmField
    val failedFinalAllContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.FailedFinalAll,
            showTextAndButtonOverlay = true,
            onVideoEnded = {},
            onContinueClicked = {},
            insetsPadding = PaddingValues(),
            isVideoEnabled = false,
        )
    }

    @JvmField
    val failedFinalPartlyContent: @Composable () -> Unit = {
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

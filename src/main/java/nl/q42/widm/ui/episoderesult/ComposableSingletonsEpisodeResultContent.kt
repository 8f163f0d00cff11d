package nl.q42.widm.ui.episoderesult

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Fixed content lambdas, one per EpsiodeViewResultType, each rendering EpisodeResultContent with
 * no-op click handlers, empty padding and the mailing-list notice off.
 */
object ComposableSingletonsEpisodeResultContent {
    @JvmField
    val successContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.Success,
            showLoadingIndicator = true,
            onBackIconClicked = {},
            onOpenClicked = {},
            innerPadding = PaddingValues(),
            showSubscribedToMailingList = false,
        )
    }

    /**
     * Like every entry here, this keeps showLoadingIndicator true, so each result is drawn with
     * the indicator shown.
     */
    @JvmField
    val successFinalContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.SuccessFinal,
            showLoadingIndicator = true,
            onBackIconClicked = {},
            onOpenClicked = {},
            innerPadding = PaddingValues(),
            showSubscribedToMailingList = false,
        )
    }

    @JvmField
    val failedFinalAllContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.FailedFinalAll,
            showLoadingIndicator = true,
            onBackIconClicked = {},
            onOpenClicked = {},
            innerPadding = PaddingValues(),
            showSubscribedToMailingList = false,
        )
    }

    @JvmField
    val failedFinalPartlyContent: @Composable () -> Unit = {
        EpisodeResultContent(
            resultType = EpsiodeViewResultType.FailedFinalPartly,
            showLoadingIndicator = true,
            onBackIconClicked = {},
            onOpenClicked = {},
            innerPadding = PaddingValues(),
            showSubscribedToMailingList = false,
        )
    }
}

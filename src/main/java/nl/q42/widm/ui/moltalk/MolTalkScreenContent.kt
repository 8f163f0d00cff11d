/*
 * Fills the space with a centered box that shows the MolTalk web content once the view state has a
 * start URL. The shared web navigator and the URL and error callbacks pass straight through to
 * that content.
 */
package nl.q42.widm.ui.moltalk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import nl.q42.widm.presentation.moltalk.MolTalkViewState
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun MolTalkScreenContent(
    viewState: MolTalkViewState,
    webNavigator: WebViewNavigator,
    onUrlChanged: (String) -> Unit,
    onLoadWebpageError: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Copied to a local so the null check smart-casts it to a non-null String.
        val startUrl = viewState.startUrl
        // While startUrl is null the box stays empty.
        if (startUrl != null) {
            // The web view state is remembered across recompositions.
            val state = rememberWebViewState(url = startUrl)
            MolTalkWebContent(
                state,
                webNavigator,
                onUrlChanged,
                onLoadWebpageError = onLoadWebpageError
            )
        }
    }
}

@WidmPreview
@Composable
fun MolTalkStartScreenContentLoadingPreview() = WidmPreview {
    // The previews use no-op callbacks and a fresh navigator, and differ only in isLoading.
    MolTalkScreenContent(viewState = MolTalkViewState("", isLoading = true),
        webNavigator = rememberWebViewNavigator(),
        onUrlChanged = {}, onLoadWebpageError = {})
}

@WidmPreview
@Composable
fun MolTalkStartScreenContentPreview() = WidmPreview {
    MolTalkScreenContent(viewState = MolTalkViewState("", isLoading = false),
        webNavigator = rememberWebViewNavigator(),
        onUrlChanged = {}, onLoadWebpageError = {})
}

/*
 * Shows a web page in a full-size Compose WebView whose state and navigator the caller owns. One
 * MoltalkWebViewClient sends URL changes and load errors to the caller's lambdas and passes
 * WhatsApp and Twitter URLs to startSocialMediaIntent on the current context.
 */
package nl.q42.widm.ui.moltalk

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import nl.q42.widm.presentation.moltalk.MoltalkWebViewClient
import nl.q42.widm.ui.startSocialMediaIntent

@Composable
fun MolTalkWebContent(
    webViewState: WebViewState,
    navigator: WebViewNavigator,
    onUrlChanged: (String) -> Unit,
    onLoadWebpageError: () -> Unit,
) {
    val context = LocalContext.current
    // With no keys, the client is built once and keeps the first lambdas passed in; later
    // recompositions with new callbacks do not reach it.
    val client = remember {
        MoltalkWebViewClient(
            onUrlChanged = onUrlChanged,
            onNoInternetError = onLoadWebpageError,
            onWhatsAppUrl = context::startSocialMediaIntent,
            onTwitterUrl = context::startSocialMediaIntent,
        )
    }

    // With captureBackPresses off, the WebView leaves back presses to the caller, which can use
    // the navigator for them. JavaScript and DOM storage are turned on, and the background is made
    // transparent.
    WebView(
        state = webViewState,
        captureBackPresses = false,
        navigator = navigator,
        client = client,
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.setBackgroundColor(Color.TRANSPARENT)
        },
        modifier = Modifier
            .fillMaxSize(),
    )
}

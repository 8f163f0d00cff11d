/*
 * Forwards web view events to callbacks supplied by its creator. Each visited-history update
 * passes the new URL, and a host lookup failure reports missing internet. Links to WhatsApp's API
 * or Twitter hosts go to their callbacks instead of loading. All other errors and URLs get the
 * base client's handling.
 */
package nl.q42.widm.presentation.moltalk

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class MoltalkWebViewClient(
    private val onUrlChanged: (String) -> Unit,
    private val onNoInternetError: () -> Unit,
    private val onWhatsAppUrl: (Uri) -> Unit,
    private val onTwitterUrl: (Uri) -> Unit
) : AccompanistWebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        url?.let {
            onUrlChanged.invoke(it)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only host lookup failures reach the callback, and a null error is ignored.
        if (error?.errorCode == ERROR_HOST_LOOKUP) {
            onNoInternetError.invoke()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return when {
            // Returning true keeps the web view from loading the link itself. A null host fails
            // both checks.
            request.url.host?.contains("api.whatsapp.com") == true -> {
                // Pass the request URL to the onWhatsAppUrl callback
                onWhatsAppUrl(request.url)
                true
            }
            // endsWith also matches subdomains such as mobile.twitter.com.
            request.url.host?.endsWith("twitter.com") == true -> {
                // Pass the request URL to the onTwitterUrl callback
                onTwitterUrl(request.url)
                true
            }
            else -> {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}

/*
 * Turns an Android Intent into a DeeplinkResult: the link comes from the intent data or a "url"
 * extra, pool-invite links under either configured base yield a join token, and other links pass
 * through unchanged.
 */
package nl.q42.widm.navigation

import android.content.Intent
import androidx.core.net.toUri
import io.github.aakira.napier.Napier
import javax.inject.Singleton

/**
 * Parses deeplink of all the different formats.
 */
@Singleton
class DeeplinkParser(
    private val externalPoolsInviteDeeplinkBaseUrl: String,
    private val externalPoolsInviteDeeplinkBaseUrlWidmSchema: String
) {

    fun parseIntent(intent: Intent): DeeplinkResult? {
        val uri = intent.data ?: intent.extras?.getString("url", null)?.toUri()
        val uriString = uri?.toString()

        Napier.d { "Parsing deeplink $uriString" }

        return when {
            // The prefixes are checked in this order and the first match wins; a link here with
            // ?token=abc gives PoolsJoinDeeplink("abc"), but one without a token returns null, not
            // a general deeplink.
            uriString?.startsWith(externalPoolsInviteDeeplinkBaseUrl) == true -> {
                // Get the token from the URL
                val token = uri?.getQueryParameter("token") ?: return null
                DeeplinkResult.PoolsJoinDeeplink(token = token)
            }
            uriString?.startsWith(externalPoolsInviteDeeplinkBaseUrlWidmSchema) == true -> {
                // Get the token from the last part of the URL
                val token = uri?.lastPathSegment ?: return null
                DeeplinkResult.PoolsJoinDeeplink(token = token)
            }
            uri != null -> DeeplinkResult.GeneralDeeplink(uri)
            else -> null
        }
    }
}

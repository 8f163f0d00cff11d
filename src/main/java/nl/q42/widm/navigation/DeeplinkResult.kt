/*
 * The parser's outcome: either a general URI or a pool-join token taken from the link.
 */
package nl.q42.widm.navigation

import android.net.Uri

sealed class DeeplinkResult {
    class GeneralDeeplink(
        val uri: Uri
    ) : DeeplinkResult()

    class PoolsJoinDeeplink(
        val token: String
    ) : DeeplinkResult()
}

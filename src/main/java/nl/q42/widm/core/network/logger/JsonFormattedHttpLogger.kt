package nl.q42.widm.core.network.logger

import io.github.aakira.napier.Napier
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject

/**
 * HttpLogger that formats the message as JSON
 */
class JsonFormattedHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Any brace or bracket triggers a JSON parse; arrays and non-JSON lines throw and fall
        // back to the raw message.
        val isJsonResponseBody = message.contains("{") || message.contains("[")
        try {
            Napier.d { if (isJsonResponseBody) JSONObject(message).toString(4) else message }
        } catch (e: JSONException) {
            // Json parsing exception, just log the message
            Napier.d { message }
        }
    }
}

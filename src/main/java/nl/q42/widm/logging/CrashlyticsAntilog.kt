/*
 * Forwards Napier log calls to Firebase Crashlytics. Info, debug and warning messages become
 * breadcrumb log lines, errors are recorded as non-fatal exceptions, and verbose and other levels
 * are dropped.
 */
package nl.q42.widm.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class CrashlyticsAntilog : Antilog() {

    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // Cut to its first 1200 characters; a null message stays null.
        val truncatedMessage = message?.take(1200)

        when (priority) {
            LogLevel.INFO, LogLevel.DEBUG, LogLevel.WARNING -> {
                // At these levels a null message logs nothing, even when a throwable is present.
                if (truncatedMessage != null) {
                    val errorMessage =
                        throwable?.let { " with error: $it: ${it.message}".take(1200) } ?: ""
                    FirebaseCrashlytics.getInstance().log(truncatedMessage + errorMessage)
                }
            }
            LogLevel.ERROR -> {
                FirebaseCrashlytics.getInstance().log("recordException with message: $truncatedMessage")
                // With no throwable, a new Exception carrying the full, untruncated message is
                // recorded.
                FirebaseCrashlytics.getInstance().recordException(throwable ?: Exception(message))
            }
            else -> Unit
        }
    }
}

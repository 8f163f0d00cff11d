/*
 * Coroutine context element that takes uncaught exceptions from coroutines launched with it, logs
 * them at debug level with a fixed message, and otherwise swallows them.
 */
package piano

import io.github.aakira.napier.Napier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PianoAnalyticsExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Napier.d(
            throwable = exception,
            message = { "Failed to initialize piano or send analytics event." }
        )

        // Fail silently and log
    }
}

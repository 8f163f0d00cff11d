/*
 * Logs the message at debug level through Napier, attaching a NotImplementedError that is never
 * thrown.
 */
package nl.q42.widm.core.utils

import io.github.aakira.napier.Napier
import kotlin.NotImplementedError

internal fun debugFatal(message: String?) {
    val exception = NotImplementedError("Unhandled state or an operation is not implemented: $message")
    Napier.d(throwable = exception) { (exception as Throwable).message ?: "" }
}

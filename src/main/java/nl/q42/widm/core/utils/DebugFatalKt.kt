package nl.q42.widm.core.utils

import io.github.aakira.napier.Napier
import kotlin.NotImplementedError

/**
 * Despite its name, this only logs at debug level and never throws.
 */
internal fun kotlin.String.debugFatal() {
    val exception = NotImplementedError("Unhandled state or an operation is not implemented: $this")
    Napier.d(throwable = exception) { (exception as Throwable).message ?: "" }
}

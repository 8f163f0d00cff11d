package nl.q42.widm.actionresult.retry

import kotlinx.coroutines.delay
import nl.q42.widm.actionresult.domain.ActionResult

/**
 * Runs [block] until it succeeds, retrying at most [maxRetries] times after an error. The wait
 * before each retry starts at [initialDelayMillis] and grows by [factor], capped at
 * [maxDelayMillis]. Returns the last result.
 */
suspend fun <T> retryActionWithExponentialBackoff(
    maxRetries: Int,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    factor: Double,
    block: suspend () -> ActionResult<T>,
): ActionResult<T> {
    var delayMillis = initialDelayMillis
    var result = block()
    repeat(maxRetries) {
        if (result is ActionResult.Success) return result
        delay(delayMillis)
        delayMillis = (delayMillis * factor).toLong().coerceAtMost(maxDelayMillis)
        result = block()
    }
    return result
}

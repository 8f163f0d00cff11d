package nl.q42.widm.actionresult.domain

/**
 * Outcome of an action (a backend call, a local write): its value on success, else the kind of
 * error with what caused it.
 */
sealed class ActionResult<out T> {

    data class Success<out T>(val data: T) : ActionResult<T>()

    /**
     * [code] is the reason of the server's ErrorInfo detail, if any; it names the
     * `errors_<code>_*` strings the UI shows.
     */
    sealed class Error(val code: String?, val throwable: Throwable?) : ActionResult<Nothing>() {
        class NotFoundError(reason: String?) : Error(reason, null)
        class TooManyRequests(reason: String?, exception: Throwable?) : Error(reason, exception)
        class UnAuthorized(exception: Throwable?, val message: String?, reason: String?) : Error(reason, exception)
        class Cancelled(exception: Throwable?) : Error(null, exception)
        class InvalidErrorResponse(exception: Throwable?, val httpCode: Int?, reason: String?) : Error(reason, exception)
        class ServerError(exception: Throwable?, val message: String, reason: String?) : Error(reason, exception)
        class AlreadyExistsError(reason: String?) : Error(reason, null)
        class InvalidArgument(exception: Throwable?, val message: String?, reason: String?) : Error(reason, exception)
        class NetworkError(reason: String?, exception: Throwable?) : Error(reason, exception)
        class Other(reason: String? = null, exception: Throwable?) : Error(reason, exception)

        override fun toString() = "${javaClass.simpleName}(code=$code, throwable=$throwable)"
    }
}

/** Transforms the success value; errors pass through unchanged. */
inline fun <T, R> ActionResult<T>.map(transform: (T) -> R): ActionResult<R> = when (this) {
    is ActionResult.Success -> ActionResult.Success(transform(data))
    is ActionResult.Error -> this
}

fun <T> ActionResult<T>.getOrNull(): T? = (this as? ActionResult.Success)?.data

/** A short description for logs. */
fun ActionResult<*>.describeResult(): String = when (this) {
    is ActionResult.Success -> "Success(${data})"
    is ActionResult.Error -> toString()
}

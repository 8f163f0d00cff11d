/*
 * Stand-in for NetworkResponse of haroldadmin's NetworkResponseAdapter (served only from JitPack):
 * the outcome of a Retrofit call as a value, with the members the app reads.
 */
package com.haroldadmin.cnradapter

import java.io.IOException
import okhttp3.Headers

sealed class NetworkResponse<out S : Any, out E : Any> {
    /** A 2xx answer with its decoded body. */
    data class Success<S : Any>(val body: S, val code: Int) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer; [body] is the decoded error body, if it could be read. */
    data class ServerError<E : Any>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    /** The call failed on the way (no answer). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, e.g. a body that could not be decoded. */
    data class UnknownError(val error: Throwable, val code: Int?, val headers: Headers?) :
        NetworkResponse<Nothing, Nothing>()
}

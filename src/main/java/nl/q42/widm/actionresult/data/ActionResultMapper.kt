/*
 * Turns the outcome of a remote call into the app's ActionResult. The outcome is either a Connect
 * gRPC ResponseMessage or a NetworkResponse from an HTTP adapter. The two suspend wrappers run the
 * call, pass its result to the matching converter and catch anything thrown, so callers get a
 * result value instead of an exception. Each converter picks an ActionResult.Error subtype from
 * the status code; the gRPC one also pulls a reason string from an ErrorInfo detail.
 */
package nl.q42.widm.actionresult.data

import com.connectrpc.Code
import com.connectrpc.OK
import com.connectrpc.code
import com.connectrpc.setErrorParser
import com.connectrpc.ResponseMessage
import com.haroldadmin.cnradapter.NetworkResponse
import io.github.aakira.napier.Napier
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.api.domain.v1.ErrorInfo
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.glue.PbandkErrorDetailParser
import okhttp3.internal.http2.StreamResetException

/**
 * Successes pass the message through. Failures are sorted by their Code, and every failure branch
 * carries the reason unpacked below.
 */
fun <T> grpcResponseToActionResult(responseMessage: ResponseMessage<T>): ActionResult<T> {
    val result = when (responseMessage) {
        is ResponseMessage.Success -> ActionResult.Success(responseMessage.message)
        is ResponseMessage.Failure -> {
            val error = responseMessage.cause
            val message = error.message
            val exception = error.exception

            // Reason from the first ErrorInfo detail, if the error carries one
            val reason = try {
                // The parser is set on the error before unpackedDetails decodes the details. Any
                // decoding failure is logged and leaves reason null, so a malformed detail never
                // stops the mapping.
                error.setErrorParser(PbandkErrorDetailParser)
                .unpackedDetails(ErrorInfo::class).firstOrNull()?.reason
            } catch (e: Exception) {
                Napier.d(e) { "Error unpacking error details: ${e.message}" }
                null
            }

            when (responseMessage.code) {
                Code.NOT_FOUND -> ActionResult.Error.NotFoundError(reason)
                Code.RESOURCE_EXHAUSTED -> ActionResult.Error.TooManyRequests(reason, Exception(exception))
                Code.PERMISSION_DENIED, Code.UNAUTHENTICATED -> ActionResult.Error.UnAuthorized(Exception(exception), error.message, reason)
                Code.CANCELED, Code.ABORTED -> ActionResult.Error.Cancelled(Exception(exception))
                // An internal error with no usable text counts as an invalid error response. With
                // text it becomes a ServerError showing that message.
                Code.INTERNAL_ERROR -> if (message.isNullOrBlank()) {
                    ActionResult.Error.InvalidErrorResponse(Exception(exception), null, reason)
                } else {
                    ActionResult.Error.ServerError(Exception(exception), message, reason)
                }
                Code.DEADLINE_EXCEEDED -> ActionResult.Error.ServerError(Exception(exception), message ?: "Deadline exceeded", reason)
                Code.ALREADY_EXISTS -> ActionResult.Error.AlreadyExistsError(reason)
                Code.INVALID_ARGUMENT -> ActionResult.Error.InvalidArgument(Exception(exception), message, reason)
                Code.DATA_LOSS -> ActionResult.Error.NetworkError(reason, Exception(exception))
                // UNKNOWN is split by its cause: an IOException becomes NetworkError, anything
                // else becomes Other.
                Code.UNKNOWN -> if (exception is IOException) {
                    ActionResult.Error.NetworkError(reason, Exception(exception))
                } else {
                    ActionResult.Error.Other(reason, Exception(exception))
                }
                Code.UNAVAILABLE, Code.OK, Code.FAILED_PRECONDITION, Code.OUT_OF_RANGE, Code.UNIMPLEMENTED -> ActionResult.Error.Other(reason, Exception(exception))
                else -> {
                    // Codes not listed above are reported through debugFatal and still fall back
                    // to Other.
                    debugFatal("grpc code not mapped: ${responseMessage.code}")
                    ActionResult.Error.Other(reason, Exception(exception))
                }
            }

        }
        else -> null
    }
    // Covers a ResponseMessage that is neither Success nor Failure, which the when above leaves as
    // null.
    return result ?:
        ActionResult.Error.Other(null, Exception("ResponseMessage is neither success nor failure"))
}


/**
 * Runs the call and maps its response. A thrown CancellationException becomes Cancelled, and every
 * other exception becomes Other with no reason.
 */
suspend fun <T> mapGRPCToActionResult(call: suspend () -> ResponseMessage<T>): ActionResult<T> =
    try {
        grpcResponseToActionResult(call())
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> ActionResult.Error.Cancelled(e)
            else -> ActionResult.Error.Other(null, e)
        }
    }

/**
 * Same wrapping as mapGRPCToActionResult, for calls that return a NetworkResponse with an
 * ApiErrorResponse error body.
 */
suspend fun <T : Any> mapToActionResult(call: suspend () -> NetworkResponse<T, ApiErrorResponse>): ActionResult<T> =
    try {
        networkResponseToActionResult(call())
    } catch (e: Exception) {
        when (e) {
            is CancellationException -> ActionResult.Error.Cancelled(e)
            else -> ActionResult.Error.Other(null, e)
        }
    }

fun <T : Any> networkResponseToActionResult(networkResponse: NetworkResponse<T, ApiErrorResponse>): ActionResult<T> =
    when (networkResponse) {
        is NetworkResponse.Success -> ActionResult.Success(networkResponse.body)
        is NetworkResponse.ServerError -> {
            val body = networkResponse.body
            val message = body?.message
            // The exception text joins the message and the status code, giving for example "null
            // 503" when there is no body.
            val exception = Exception("$message ${networkResponse.code}")
            val code = networkResponse.code
            when {
                code == 404 -> ActionResult.Error.NotFoundError(null)
                code == 429 -> ActionResult.Error.TooManyRequests(null, exception)
                code == 401 -> ActionResult.Error.UnAuthorized(exception, message, null)
                // This check runs only after 404, 429 and 401, so those codes win even when the
                // body has a message.
                !message.isNullOrBlank() -> ActionResult.Error.ServerError(exception, message, null)
                // ApiErrorResponse.message is non-null, so message is null only when there is no
                // body. A present but blank message falls through to Other. For example, a 500
                // with message "" gives Other, while a 503 with no body gives InvalidErrorResponse
                // carrying 503.
                message == null -> ActionResult.Error.InvalidErrorResponse(exception, code, null)
                else -> ActionResult.Error.Other(null, exception)
            }
        }

        is NetworkResponse.NetworkError -> {
            val exception = networkResponse.error
            // Only unknown host, failed connect, socket timeout and OkHttp stream resets count as
            // network errors; other transport failures map to Other.
            when(exception) {
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException -> ActionResult.Error.NetworkError(null, exception)
                is StreamResetException -> ActionResult.Error.NetworkError(null, exception)
                else -> ActionResult.Error.Other(null, exception)
            }
        }
        is NetworkResponse.UnknownError -> {
            val code = networkResponse.code
            // The IOException keeps the original error as its cause and puts the code and headers
            // in its message.
            val exception = IOException("Received NetworkResponse.UnknownError with response code $code and header ${networkResponse.headers}", networkResponse.error)
            Napier.e(networkResponse.error) { "NetworkResponse.UnknownError" }
            when {
                // A missing status code yields InvalidErrorResponse, and so does any code other
                // than 429, 404 and 401.
                code == null -> ActionResult.Error.InvalidErrorResponse(exception, null, null)
                code == 429 -> ActionResult.Error.TooManyRequests(null, exception)
                code == 404 -> ActionResult.Error.NotFoundError(null)
                code == 401 -> ActionResult.Error.UnAuthorized(exception, exception.message, null)
                else -> ActionResult.Error.InvalidErrorResponse(exception, code, null)
            }
        }
    }

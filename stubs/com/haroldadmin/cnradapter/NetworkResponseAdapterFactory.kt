/*
 * Stand-in for NetworkResponseAdapterFactory of haroldadmin's NetworkResponseAdapter (served only
 * from JitPack): a Retrofit CallAdapter.Factory for suspend functions returning
 * NetworkResponse<S, E>.
 */
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        val successType = getParameterUpperBound(0, responseType as ParameterizedType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType() = successType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
        }
    }
}

/** Hands every outcome of [delegate] on as a successful Response holding its NetworkResponse. */
private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<okhttp3.ResponseBody, Any>,
) : Call<NetworkResponse<Any, Any>> {
    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) = delegate.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(wrap(response)))

        override fun onFailure(call: Call<Any>, t: Throwable) =
            callback.onResponse(this@NetworkResponseCall, Response.success(failure(t)))
    })

    override fun execute(): Response<NetworkResponse<Any, Any>> =
        Response.success(try { wrap(delegate.execute()) } catch (t: Throwable) { failure(t) })

    private fun wrap(response: Response<Any>): NetworkResponse<Any, Any> {
        val body = response.body()
        return when {
            response.isSuccessful && body != null -> NetworkResponse.Success(body, response.code())
            // An empty 2xx body is an UnknownError here even when the success type is Unit,
            // whereas NetworkResponseAdapter gives Success(Unit) for that case.
            response.isSuccessful -> NetworkResponse.UnknownError(NullPointerException("Empty body"), response.code(), response.headers())
            else -> NetworkResponse.ServerError(
                response.errorBody()?.let { runCatching { errorConverter.convert(it) }.getOrNull() },
                response.code(),
            )
        }
    }

    private fun failure(t: Throwable): NetworkResponse<Any, Any> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t, null, null)

    override fun clone() = NetworkResponseCall(delegate.clone(), errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}

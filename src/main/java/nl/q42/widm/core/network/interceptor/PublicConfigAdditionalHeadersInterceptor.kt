/*
 * OkHttp interceptor that copies every entry of a replaceable header map onto each outgoing
 * request.
 */
package nl.q42.widm.core.network.interceptor

import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class PublicConfigAdditionalHeadersInterceptor : Interceptor {
    var headers: Map<String, String> = emptyMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // header() replaces any existing value that has the same name.
        headers.forEach { (name, value) -> requestBuilder.header(name, value) }
        return chain.proceed(requestBuilder.build())
    }
}

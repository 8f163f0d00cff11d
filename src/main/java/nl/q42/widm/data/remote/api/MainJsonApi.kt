/*
 * Declares Retrofit GET endpoints that return a raw ResponseBody in a NetworkResponse with
 * ApiErrorResponse errors, so callers parse the JSON themselves.
 */
package nl.q42.widm.data.remote.api

import com.haroldadmin.cnradapter.NetworkResponse
import nl.q42.widm.actionresult.data.ApiErrorResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface MainJsonApi {

    /**
     * encoded = true keeps slashes in apiTenantPath unescaped, and the value needs a trailing
     * slash because config.json follows it directly.
     */
    @GET("{apiTenantPath}config.json")
    suspend fun getConfig(
        @Path("apiTenantPath", encoded = true) apiTenantPath: String
    ): NetworkResponse<ResponseBody, ApiErrorResponse>

    @GET("candidates.json")
    suspend fun getCandidates(): NetworkResponse<ResponseBody, ApiErrorResponse>

    @GET("vote-stats.json")
    suspend fun getVoteStats(): NetworkResponse<ResponseBody, ApiErrorResponse>

    @GET("news.json")
    suspend fun getNews(): NetworkResponse<ResponseBody, ApiErrorResponse>
}

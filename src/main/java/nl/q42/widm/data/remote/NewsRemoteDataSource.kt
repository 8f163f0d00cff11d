/*
 * Fetches news from the main JSON API on the IO dispatcher and converts it into a News entity. Any
 * exception while reading or decoding the response body is logged together with a description of
 * the raw result, then returned as Error.Other.
 */
package nl.q42.widm.data.remote

import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.describeResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.domain.v1.News
import nl.q42.widm.data.mapper.toNewsEntity
import nl.q42.widm.data.remote.api.MainJsonApi
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

@Singleton
class NewsRemoteDataSource(
    private val mainApi: MainJsonApi
) {
    suspend fun get() = withContext(Dispatchers.IO) {
        val apiActionResult = mapToActionResult { mainApi.getNews() }
        return@withContext try {
            apiActionResult.map {
                // Ignoring unknown fields stops extra server fields from failing the decode, and
                // use closes the body after reading.
                it.use { News.decodeFromJsonString(it.string(), JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true)).toNewsEntity() }
            }
        } catch (e: Exception) {
            Napier.d(e) { "Error parsing responseData ${apiActionResult.describeResult()}" }
            ActionResult.Error.Other(null, e)
        }
    }
}

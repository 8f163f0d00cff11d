/*
 * Fetches candidate bios from the main JSON API on the IO dispatcher and converts them into a
 * CandidateBios entity. The HTTP call is wrapped into an ActionResult. On success, the response
 * body is read as a string, decoded with pbandk and mapped. Any exception from that step is logged
 * and returned as Error.Other.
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
import nl.q42.widm.api.domain.v1.CandidateBios
import nl.q42.widm.data.mapper.toCandidateBiosEntity
import nl.q42.widm.data.remote.api.MainJsonApi
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

@Singleton
class CandidateBiosRemoteDataSource(
    private val mainApi: MainJsonApi
) {
    suspend fun get() = withContext(Dispatchers.IO) {
        val apiActionResult = mapToActionResult { mainApi.getCandidates() }
        // The try covers only the mapping step, so it catches failures thrown while reading or
        // decoding the body.
        return@withContext try {
            apiActionResult.map {
                // Unknown JSON fields are ignored, and use closes the body once it has been read.
                it.use { CandidateBios.decodeFromJsonString(it.string(), JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true)).toCandidateBiosEntity() }
            }
        } catch (e: Exception) {
            Napier.d(e) { "Error parsing responseData ${apiActionResult.describeResult()}" }
            ActionResult.Error.Other(null, e)
        }
    }
}

/*
 * Fetches the tenant's public configuration from the JSON API on the IO dispatcher and, on
 * success, decodes the body as a PublicConfig message and maps it to a PublicConfigEntity, with
 * the outcome returned as an ActionResult.
 */
package nl.q42.widm.data.remote

import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.domain.v1.PublicConfig
import nl.q42.widm.data.local.model.PublicConfigEntity
import nl.q42.widm.data.mapper.toEntity
import nl.q42.widm.data.remote.api.MainJsonApi
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

@Singleton
class PublicConfigRemoteDataSource(
    private val mainApi: MainJsonApi,
    private val apiTenantPath: String,
) {
    suspend fun getGlobalConfig(): ActionResult<PublicConfigEntity> = withContext(Dispatchers.IO) {
        mapToActionResult { mainApi.getConfig(apiTenantPath) }
            .map { response ->
                response.use { body ->
                    val json = body.string()
                    // Unknown fields are ignored so that JSON containing fields PublicConfig does
                    // not define still decodes instead of failing; use closes the body after it is
                    // read.
                    PublicConfig.decodeFromJsonString(
                        json,
                        JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true)
                    ).toEntity()
                }
            }
    }
}

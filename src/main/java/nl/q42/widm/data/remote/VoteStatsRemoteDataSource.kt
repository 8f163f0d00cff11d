/*
 * Loads vote statistics from the JSON API on the IO dispatcher, decodes the body as VoteStats JSON
 * and converts it to VoteStatsEntity. Request failures and parse failures both come back as
 * ActionResult errors.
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
import nl.q42.widm.api.domain.v1.VoteStats
import nl.q42.widm.data.local.model.VoteStatsEntity
import nl.q42.widm.data.mapper.toVoteStatsEntity
import nl.q42.widm.data.remote.api.MainJsonApi
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString

@Singleton
class VoteStatsRemoteDataSource(
	private val mainApi: MainJsonApi
){
	suspend fun get(): ActionResult<VoteStatsEntity> = withContext(Dispatchers.IO) {
		val result = mapToActionResult {
			mainApi.getVoteStats()
		}
		try {
			result.map { body ->
				body.use {
					VoteStats.decodeFromJsonString(
						it.string(),
						JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true)
					).toVoteStatsEntity()
				}
			}
		} catch (e: Exception) {
			Napier.d(e) { "Error parsing responseData ${result.describeResult()}" }
			ActionResult.Error.Other(null, e)
		}
	}
}

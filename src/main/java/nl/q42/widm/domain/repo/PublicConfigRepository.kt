/*
 * Declares access to the public config through a flow, a single refresh, and controls for repeated
 * refreshing.
 */
package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.PublicConfig

interface PublicConfigRepository {
    /**
     * Observing the config also starts polling it.
     */
    fun getFlow(): Flow<PublicConfig>

    suspend fun refreshPublicConfig(): ActionResult<Unit>

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun startRefreshingGlobalConfig()
    fun stopRefreshingGlobalConfig()
}

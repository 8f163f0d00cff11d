/*
 * Clears, observes and refreshes news items; a refresh reports its outcome through ActionResult.
 */
package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.News

/** Reads news items. */
interface NewsRepository {
    suspend fun clearData()

    fun getNewsItemsFlow(): Flow<News>

    suspend fun refreshNewsItems(): ActionResult<Unit>
}

/*
 * Asks the repository to refresh news and returns its ActionResult unchanged, so the caller
 * handles any failure.
 */
package nl.q42.widm.domain.usecase.news

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.NewsRepository

class RefreshNewsUseCase(
    private val newsRepository: NewsRepository,
) {
    suspend operator fun invoke(): ActionResult<Unit> {
        // Runs the refresh on Dispatchers.Default, whatever dispatcher the caller uses.
        return withContext(Dispatchers.Default) {
            newsRepository.refreshNewsItems()
        }
    }
}

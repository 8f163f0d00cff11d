/*
 * Passes the repository's news items flow straight through to callers.
 */
package nl.q42.widm.domain.usecase.news

import nl.q42.widm.domain.repo.NewsRepository

class GetNewsFlowUseCase(
    private val newsRepository: NewsRepository
) {
    operator fun invoke() = newsRepository.getNewsItemsFlow()
}

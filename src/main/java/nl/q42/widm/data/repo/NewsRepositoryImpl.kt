/*
 * Keeps news in a local store that refreshNewsItems fills from the remote source, and
 * getNewsItemsFlow turns that stored data into domain News for its collectors.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.data.local.NewsLocalDataSource
import nl.q42.widm.data.remote.NewsRemoteDataSource
import nl.q42.widm.domain.model.News
import nl.q42.widm.domain.model.NewsItem
import nl.q42.widm.domain.model.NewsItemId
import nl.q42.widm.domain.repo.NewsRepository

class NewsRepositoryImpl(
    private val remoteDataSource: NewsRemoteDataSource,
    private val localDataSource: NewsLocalDataSource,
) : NewsRepository {

    /**
     * Only refreshNewsItems stores news again.
     */
    override suspend fun clearData() {
        localDataSource.clearData()
    }

    /**
     * Null local data is skipped, so collectors receive nothing until some data has been stored.
     */
    override fun getNewsItemsFlow(): Flow<News> =
        localDataSource.data
            .filterNotNull()
            .map {
                // Each stored entity becomes one NewsItem in the same order, with its id value
                // rewrapped as a NewsItemId.
                News(
                    it.newsItems.map { newsItemEntity ->
                        NewsItem(
                            id = NewsItemId(newsItemEntity.id.value),
                            title = newsItemEntity.title,
                            url = newsItemEntity.url,
                            imageUrl = newsItemEntity.imageUrl,
                        )
                    }
                )
            }
            .flowOn(Dispatchers.IO)

    override suspend fun refreshNewsItems(): ActionResult<Unit> =
        withContext(Dispatchers.IO) {
            // The fetch runs on the IO dispatcher, like the mapping in getNewsItemsFlow.
            val remoteResult = remoteDataSource.get()

            // Only a successful fetch replaces the stored news
            if (remoteResult is ActionResult.Success)
                localDataSource.set(remoteResult.data)

            // The fetched payload is dropped, so callers learn only whether the refresh succeeded.
            remoteResult.map { }
        }
}

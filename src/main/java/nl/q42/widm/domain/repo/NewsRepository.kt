package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Reads news items. */
interface NewsRepository {
    suspend fun getNews(): List<Any?>

    /**
     * Flow counterpart of getNews; list elements are untyped and may be null.
     */
    fun observeNews(): Flow<List<Any?>>

    suspend fun refreshNews()
}

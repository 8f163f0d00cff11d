package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

interface PublicConfigRepository {
    /**
     * The flow type is non-null, while fetchPublicConfig may return null.
     */
    fun observePublicConfig(): Flow<Any>

    suspend fun fetchPublicConfig(): Any?

    fun startListening()
    fun stopListening()
}

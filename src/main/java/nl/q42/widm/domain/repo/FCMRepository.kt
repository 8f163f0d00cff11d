package nl.q42.widm.domain.repo

interface FCMRepository {
    /**
     * The token is nullable, so callers must handle its absence.
     */
    suspend fun getFcmToken(): String?
    suspend fun refreshFcmToken()
    suspend fun deleteFcmToken()
    suspend fun subscribeToTopics()
    suspend fun subscribeToTopic(topic: String)
    suspend fun unsubscribeFromTopics()
    suspend fun requestPermission(): Boolean
    suspend fun clearFcmToken()
}

/*
 * Declares how a push-messaging token is fetched from and deleted at Firebase, held locally and
 * synced.
 */
package nl.q42.widm.domain.repo

import nl.q42.widm.domain.model.FCMToken

interface FCMRepository {
    suspend fun hasToken(): Boolean
    /**
     * The result is nullable, so callers must handle receiving no token.
     */
    suspend fun fetchTokenFromFirebase(): FCMToken?
    suspend fun syncToken(): Unit?
    suspend fun getToken(): FCMToken?
    suspend fun setToken(token: FCMToken)
    suspend fun deleteTokenFromFirebase()
    suspend fun isTokenSynced(): Boolean
    suspend fun clearToken()
}

/*
 * Keeps the device's Firebase Cloud Messaging token in local storage and copies it to a backend,
 * recording whether the last upload worked. Tokens come from Firebase only on request. setToken
 * stores a token and then pushes it, while syncToken pushes whatever is already stored, so a
 * failed upload can be retried later. Every public method runs on the IO dispatcher, and Firebase
 * errors are logged and turned into null or ignored.
 */
package nl.q42.widm.data.repo

import com.google.firebase.messaging.FirebaseMessaging
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.data.local.FCMLocalDataSource
import nl.q42.widm.data.local.model.FCMTokenEntity
import nl.q42.widm.data.remote.FCMRemoteDataSource
import nl.q42.widm.domain.model.FCMToken
import nl.q42.widm.domain.repo.FCMRepository

class FCMRepositoryImpl(
    private val localDataSource: FCMLocalDataSource,
    private val remoteDataSource: FCMRemoteDataSource,
) : FCMRepository {

    override suspend fun hasToken(): Boolean {
        // Reads only the local store through getToken and never asks Firebase.
        return getToken() != null
    }

    override suspend fun fetchTokenFromFirebase(): FCMToken? {
        return withContext(Dispatchers.IO) {
            try {
                val token: String? = FirebaseMessaging.getInstance().token.await()
                // A null token from Firebase gives null, not an FCMToken.
                token?.let { FCMToken(it) }
            } catch (e: Exception) {
                Napier.d(e) { "Exception fetching Firebase FCM token" }
                null
            }
        }
    }

    override suspend fun syncToken(): Unit? {
        return withContext(Dispatchers.IO) {
            // Returns null when nothing is stored, and Unit after an upload attempt, so callers
            // can tell the two apart.
            localDataSource.getToken()?.let { setTokenRemotely(it) }
        }
    }

    override suspend fun getToken(): FCMToken? {
        return withContext(Dispatchers.IO) {
            localDataSource.getToken()?.let { entity ->
                FCMToken(entity)
            }
        }
    }

    override suspend fun setToken(token: FCMToken) {
        withContext(Dispatchers.IO) {
            Napier.i { "setToken: $token" }
            val entity = FCMTokenEntity(token.value)
            // The token is saved before the upload so that it is kept even if the push fails, and
            // syncToken can send it again.
            localDataSource.setToken(entity.value)
            setTokenRemotely(entity.value)
        }
    }

    override suspend fun deleteTokenFromFirebase() {
        withContext(Dispatchers.IO) {
            try {
                FirebaseMessaging.getInstance().deleteToken().await()
            } catch (e: Exception) {
                Napier.d(e) { "Exception deleting Firebase FCM token" }
            }
        }
    }

    override suspend fun isTokenSynced(): Boolean {
        return withContext(Dispatchers.IO) {
            localDataSource.isTokenSynced()
        }
    }

    override suspend fun clearToken() {
        withContext(Dispatchers.IO) {
            Napier.i { "clearToken" }
            // Only local storage is cleared. The Firebase token is removed separately by
            // deleteTokenFromFirebase.
            localDataSource.clearToken()
        }
    }

    // Sends the token to the backend and records locally whether that succeeded.
    private suspend fun setTokenRemotely(token: String) {
        withContext(Dispatchers.IO) {
            remoteDataSource.setToken(token).let {
                // Any result other than Error or Success leaves the stored synced flag unchanged.
                if (it is ActionResult.Error) {
                    localDataSource.setIsTokenSynced(false)
                } else if (it is ActionResult.Success) {
                    localDataSource.setIsTokenSynced(true)
                }
            }
        }
    }
}

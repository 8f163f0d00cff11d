/*
 * Keeps one push-messaging token and a synced flag in a preferences DataStore, read as a flow or
 * through suspend calls. Storing a new token also resets the flag to false, so callers must call
 * setIsTokenSynced(true) again once that token has been sent; clearToken removes both entries.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.q42.widm.data.local.model.FCMTokenEntity

@Singleton
class FCMLocalDataSource @Inject constructor(private val context: Application) {
    private val Context.prefs: DataStore<Preferences> by preferencesDataStore(name = "fcmWidm")

    val tokenFlow: Flow<FCMTokenEntity?> = context.prefs.data.catchIO().map {
        val value = it[FCMPreferencesKeys.tokenKey]
        // Null when no token is stored, for example after clearToken.
        value?.let { token -> FCMTokenEntity(token) }
    }
    suspend fun getToken(): String? {
        // Takes only the first emitted value, so this returns null if the flow ends empty or no
        // token is stored.
        return tokenFlow.firstOrNull()?.value
    }

    suspend fun setToken(token: String) {
        context.prefs.editCatchingIO {
            it[FCMPreferencesKeys.tokenKey] = token
            // A replaced token counts as not yet synced.
            it[FCMPreferencesKeys.isSyncedKey] = false
        }
    }

    suspend fun clearToken() {
        context.prefs.editCatchingIO { it.clear() }
    }

    suspend fun isTokenSynced(): Boolean {
        val preferences = context.prefs.data.catchIO().firstOrNull()
        // A missing flag or no preferences at all reads as false.
        return preferences?.get(FCMPreferencesKeys.isSyncedKey) ?: false
    }

    suspend fun setIsTokenSynced(isSynced: Boolean) {
        context.prefs.editCatchingIO {
            it[FCMPreferencesKeys.isSyncedKey] = isSynced
        }
    }
}

/*
 * Keeps a user's episode result state in two Android DataStores reached through the application
 * context. A preferences store holds the id of the last shown result episode and whether the final
 * result screen was shown. A typed store holds one nullable UserEpisodeResultEntity, encoded by
 * UserEpisodeResultSerializer. Readers get a flow or a single value, writers suspend, and
 * clearData empties both stores.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import nl.q42.widm.data.local.model.UserEpisodeResultEntity
import nl.q42.widm.data.local.serializer.UserEpisodeResultSerializer

@Singleton
class UserEpisodeResultLocalDataSource(private val application: Application) {
    private val Context.prefs by preferencesDataStore(name = "userEpisodeResult")
    private val Context.dataStore by dataStore(
        fileName = "userEpisodeResult.bin",
        serializer = UserEpisodeResultSerializer,
    )

    val userEpisodeResultFlow: Flow<UserEpisodeResultEntity?>
        get() = application.dataStore.data

    fun getLastShownEpisodeResult(): Flow<Int?> = application.prefs.data.catchIO().map { prefs ->
        prefs[UserEpisodeResultPreferencesKeys.lastShownResultEpisodeIdKey]
    }

    suspend fun setLastShownEpisodeResult(episodeId: Int) {
        application.prefs.editCatchingIO {
            it[UserEpisodeResultPreferencesKeys.lastShownResultEpisodeIdKey] = episodeId
        }
    }

    private fun getLastShownEpisodeResultFlow(): Flow<Int?> =
        application.prefs.data.catchIO().map { prefs ->
            prefs[UserEpisodeResultPreferencesKeys.lastShownResultEpisodeIdKey]
        }
    /**
     * A key that was never written reads as null, which becomes false. first() takes only the
     * current snapshot, not later changes.
     */
    suspend fun isFinalResultShownUseCase(): Boolean =
        application.prefs.data.catchIO().map { prefs ->
            prefs[UserEpisodeResultPreferencesKeys.isFinalResultScreenShownKey]
        }.first() ?: false

    suspend fun setIsFinalResultShownUseCase(shown: Boolean) {
        application.prefs.editCatchingIO {
            it[UserEpisodeResultPreferencesKeys.isFinalResultScreenShownKey] = shown
        }
    }

    suspend fun setUserEpisodeResult(episodeResult: UserEpisodeResultEntity): Boolean = try {
        // The transform ignores the stored value, so the whole entity is replaced. Any failure is
        // logged and returned as false instead of thrown.
        application.dataStore.updateData { episodeResult }
        true
    } catch (t: Throwable) {
        Napier.d(t) { "Failed to store episodeResult locally" }
        false
    }

    suspend fun clearData() {
        application.prefs.editCatchingIO { it.clear() }
        // Preferences are cleared first. A failed null write is only logged, so the entity can
        // remain after the preferences are gone.
        try {
            application.dataStore.updateData { null }
        } catch (t: Throwable) {
            Napier.d(t) { "Failed to clearData" }
        }
    }

}

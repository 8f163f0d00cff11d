/*
 * Keeps one nullable public config in a file-backed DataStore bound to the application context.
 * Readers observe it through a flow, and each write replaces the whole value; write failures are
 * logged, not thrown.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.model.PublicConfigEntity

@Singleton
class PublicConfigLocalDataSource(private val application: Application) {

    /**
     * Keep reference to the [DataStoreSingletonDelegate]
     */
    private val dataStoreDelegate = dataStore("publicConfig.bin", serializer = PublicConfigSerializer)

    private val Context.dataStore: DataStore<PublicConfigEntity?> by dataStoreDelegate

    val data: Flow<PublicConfigEntity?>
        get() = application.dataStore.data

    suspend fun set(entity: PublicConfigEntity) {
        try {
            // The previous config is ignored, so a set always overwrites what was stored.
            application.dataStore.updateData { entity }
        } catch (e: Throwable) {
            Napier.d(e) { "Failed to store publicConfig locally" }
        }
    }
}

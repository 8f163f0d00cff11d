/*
 * Keeps a single NewsEntity in a file-backed DataStore named news.bin, encoded by NewsSerializer;
 * readers observe it through data, where null means nothing is stored.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.model.NewsEntity

@Singleton
class NewsLocalDataSource internal constructor(private val application: Application) {

    private val Context.dataStore: DataStore<NewsEntity?> by dataStore("news.bin", NewsSerializer)

    val data: Flow<NewsEntity?>
        get() = application.dataStore.data

    suspend fun clearData() {
        application.dataStore.updateData { null }
    }

    /**
     * Failures of any kind are logged and swallowed, so callers cannot tell whether the write
     * landed.
     */
    suspend fun set(news: NewsEntity) {
        try {
            application.dataStore.updateData { news }
        } catch (throwable: Throwable) {
            Napier.d(throwable = throwable) { "Failed to store NewsItems locally" }
        }
    }
}

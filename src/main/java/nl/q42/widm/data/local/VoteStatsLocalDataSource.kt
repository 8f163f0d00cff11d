/*
 * Keeps one nullable VoteStatsEntity in a DataStore file and exposes it as a flow. Each write
 * replaces the whole value.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.model.VoteStatsEntity

@Singleton
class VoteStatsLocalDataSource(
    private val application: Application,
) {
    /**
     * The get, clearData and set methods all reach this store through application, so they share
     * the same file.
     */
    private val Context.dataStore: DataStore<VoteStatsEntity?> by dataStore(
        fileName = "vote-stats.bin",
        serializer = VoteStatsSerializer,
    )

    fun get(): Flow<VoteStatsEntity?> = application.dataStore.data

    /**
     * Storing null makes the serializer write no bytes, so collectors of get then receive null.
     */
    suspend fun clearData() {
        application.dataStore.updateData { null }
    }

    suspend fun set(
        voteStatsEntity: VoteStatsEntity,
    ) {
        // Write failures are logged and swallowed, so callers never see an exception from set.
        try {
            application.dataStore.updateData { voteStatsEntity }
        } catch (e: Throwable) {
            Napier.d(throwable = e) { "Failed to store VoteStatsEntity locally" }
        }
    }
}

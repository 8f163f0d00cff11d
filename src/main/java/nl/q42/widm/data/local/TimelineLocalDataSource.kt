/*
 * Stores every user's timeline in one DataStore file as a map keyed by user id. Reads pick out one
 * user through TimelineEntityFlow, and writes copy the map with that user's entry added or
 * replaced. Write failures in set are logged, not thrown.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.model.TimelineEntity

@Singleton
class TimelineLocalDataSource(private val application: Application) {

    /**
     * Keep reference to the [DataStoreSingletonDelegate]
     */
    private val dataStoreDelegate = dataStore("timeline.bin", serializer = TimelineSerializer)

    private val Context.dataStore: DataStore<TimelinesEntity> by dataStoreDelegate

    internal suspend fun clearData() {
        // Resets the whole map to the serializer default, removing the timelines of all users, not
        // just one.
        application.dataStore.updateData { TimelineSerializer.defaultValue }
    }

    /**
     * Emits null while userId has no timeline.
     */
    operator fun get(userId: String): Flow<TimelineEntity?> = TimelineEntityFlow(application.dataStore.data, userId)

    suspend operator fun set(userId: String, timeline: TimelineEntity) {
        try {
            // updateData applies this transform to the latest stored map, so writes for different
            // users keep each other's entries. A repeated userId replaces the earlier timeline.
            application.dataStore.updateData { timelines ->
                TimelinesEntity(timelines.timelines + (userId to timeline))
            }
        } catch (e: Throwable) {
            Napier.d(e) { "Failed to store timeline locally" }
        }
    }
}

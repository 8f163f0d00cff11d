/*
 * Maps a Preferences flow to the stored version code by passing each upstream snapshot through
 * VersionCodeMapCollector during collection.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VersionCodeMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        this.upstream.collect(VersionCodeMapCollector(collector))
    }
}

/*
 * Reads the stored version key from each Preferences snapshot and forwards the Int downstream, or
 * null when the key is absent.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class VersionCodeMapCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val value2 = value[AppSettingsKeys.storedVersionKey]
        this.downstream.emit(value2)
    }
}

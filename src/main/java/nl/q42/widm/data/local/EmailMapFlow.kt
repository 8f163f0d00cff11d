/*
 * Maps a Preferences flow to the stored email by passing each upstream snapshot through
 * EmailMapCollector whenever it is collected.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        this.upstream.collect(EmailMapCollector(collector))
    }
}

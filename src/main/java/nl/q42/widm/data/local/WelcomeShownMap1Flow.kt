/*
 * Maps a Preferences flow to the nullable welcome flag; its Boolean? output matches the upstream
 * type WelcomeShownMap2Flow accepts.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WelcomeShownMap1Flow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        this.upstream.collect(WelcomeShownMap1Collector(collector))
    }
}

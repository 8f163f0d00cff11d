/*
 * Exposes a non-null Boolean flow by collecting the nullable upstream through
 * WelcomeShownMap2Collector, so an absent flag reads as false.
 */
package nl.q42.widm.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WelcomeShownMap2Flow(
    private val upstream: Flow<Boolean?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect(WelcomeShownMap2Collector(collector))
    }
}

/*
 * Narrows a flow of the timelines map to one user's entry. It emits once per upstream value, even
 * when that entry is unchanged, and emits null when the user id is absent.
 */
package nl.q42.widm.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.q42.widm.data.local.model.TimelineEntity

class TimelineEntityFlow(
    private val upstream: Flow<TimelinesEntity>,
    private val userId: String,
): Flow<TimelineEntity?> {

    override suspend fun collect(collector: FlowCollector<TimelineEntity?>) {
        upstream.collect { timelines ->
            collector.emit(timelines.timelines[userId])
        }
    }
}

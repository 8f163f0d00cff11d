package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.q42.widm.domain.model.CandidateBios

/**
 * Private to this file, so only code here can collect it.
 */
private class CandidateBiosFlow : Flow<CandidateBios> {

    // Always fails; this flow is never collected.
    override suspend fun collect(collector: FlowCollector<CandidateBios>) {
        throw NullPointerException()
    }
}

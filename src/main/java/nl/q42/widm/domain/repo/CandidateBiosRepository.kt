/*
 * Clears, refreshes and observes candidate bios, keyed by candidate id.
 */
package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.CandidateBio

/** Reads candidate bios. */
interface CandidateBiosRepository {
    suspend fun clear()

    suspend fun refresh(): ActionResult<Unit>

    /**
     * The element is nullable, so collectors must handle a missing bio.
     */
    fun getFlow(candidateId: String): Flow<CandidateBio?>
}

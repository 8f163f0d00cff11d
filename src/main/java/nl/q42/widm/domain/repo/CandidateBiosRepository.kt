package nl.q42.widm.domain.repo

import kotlinx.coroutines.flow.Flow

/** Reads candidate bios. */
interface CandidateBiosRepository {
    suspend fun getCandidateBios(): List<Any?>

    /**
     * Observes a single bio by candidate id; emitted values may be null.
     */
    fun observeCandidateBio(candidateId: String): Flow<Any?>

    suspend fun refreshCandidateBios()
}

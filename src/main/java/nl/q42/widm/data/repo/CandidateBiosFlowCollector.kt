/*
 * Casts each emitted value to a nullable CandidateBiosEntity and maps its candidates to
 * CandidateBio domain objects, then throws.
 */
package nl.q42.widm.data.repo

import kotlinx.coroutines.flow.FlowCollector
import nl.q42.widm.data.local.model.CandidateBiosEntity
import nl.q42.widm.domain.model.CandidateBio

private class CandidateBiosFlowCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is unchecked. A null value gives null candidateBios, while a value that is not
        // an entity throws ClassCastException before any mapping.
        val bioEntity: CandidateBiosEntity? = value as CandidateBiosEntity?

        val candidateBios = bioEntity?.let { entity ->
            entity.candidates.map { candidateBioEntity ->
                CandidateBio(
                    candidateId = candidateBioEntity.candidateId,
                    fullName = candidateBioEntity.fullName,
                    bioImage = candidateBioEntity.bioImage,
                    bio = candidateBioEntity.bio
                )
            }
        }

        // Always fails after mapping; nothing is emitted.
        throw NullPointerException()
    }
}

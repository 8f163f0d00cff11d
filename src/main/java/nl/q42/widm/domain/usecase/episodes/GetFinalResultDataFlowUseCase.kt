/*
 * Maps each public config emission to the final result's mol candidate id and name, or to null.
 */
package nl.q42.widm.domain.usecase.episodes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.repo.PublicConfigRepository

class GetFinalResultDataFlowUseCase(
    private val publicConfigRepository: PublicConfigRepository
) {
    operator fun invoke(): Flow<FinalResultData?> {
        return publicConfigRepository
            .getFlow()
            .map { config ->
                val molCandidateId = config.finalResult?.molCandidateId ?: return@map null
                // An id missing from allCandidates also yields null, never a result without a
                // name.
                val molName = config.allCandidates[molCandidateId] ?: return@map null
                FinalResultData(molCandidateId = molCandidateId, molName = molName)
            }
    }
}

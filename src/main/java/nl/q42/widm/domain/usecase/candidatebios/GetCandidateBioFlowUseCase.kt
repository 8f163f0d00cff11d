/*
 * Exposes the repository's flow for one candidate's bio, keyed by candidate id, untransformed.
 */
package nl.q42.widm.domain.usecase.candidatebios

import nl.q42.widm.domain.repo.CandidateBiosRepository

class GetCandidateBioFlowUseCase(
    private val candidateBiosRepository: CandidateBiosRepository,
) {
    operator fun invoke(candidateId: String) = candidateBiosRepository.getFlow(candidateId)
}

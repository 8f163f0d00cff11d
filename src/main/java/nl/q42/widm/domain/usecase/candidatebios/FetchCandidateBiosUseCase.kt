/*
 * Refreshes candidate bios through the repository on the Default dispatcher and returns its
 * ActionResult unchanged.
 */
package nl.q42.widm.domain.usecase.candidatebios

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.repo.CandidateBiosRepository

class FetchCandidateBiosUseCase(
    private val candidateBiosRepository: CandidateBiosRepository,
) {
    /**
     * The caller suspends until refresh finishes, off its own dispatcher.
     */
    suspend operator fun invoke(): ActionResult<Unit> = withContext(Dispatchers.Default) {
        candidateBiosRepository.refresh()
    }
}

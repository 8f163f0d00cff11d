/*
 * Lets callers stop the global config refresh, the counterpart of starting it.
 */
package nl.q42.widm.domain.usecase

import nl.q42.widm.domain.repo.PublicConfigRepository

class StopPollingConfigUseCase(private val publicConfigRepository: PublicConfigRepository) {
    operator fun invoke() = publicConfigRepository.stopRefreshingGlobalConfig()
}

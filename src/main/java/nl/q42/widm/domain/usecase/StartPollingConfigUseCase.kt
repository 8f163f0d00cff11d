/*
 * Lets callers start the repository's global config refresh by invoking this object.
 */
package nl.q42.widm.domain.usecase

import nl.q42.widm.domain.repo.PublicConfigRepository

class StartPollingConfigUseCase(private val publicConfigRepository: PublicConfigRepository) {
    operator fun invoke() = publicConfigRepository.startRefreshingGlobalConfig()
}

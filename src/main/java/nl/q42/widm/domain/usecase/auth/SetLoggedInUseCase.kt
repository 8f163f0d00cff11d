/*
 * Records a newly signed-in user and then preloads their data. On the Default dispatcher it saves
 * the email to app settings, then fetches pools and candidate bios in sequence.
 */
package nl.q42.widm.domain.usecase.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.usecase.candidatebios.FetchCandidateBiosUseCase
import nl.q42.widm.domain.usecase.pools.FetchPoolsUseCase

class SetLoggedInUseCase(
    private val appSettingsRepository: AppSettingsRepository,
    private val fetchPoolsUseCase: FetchPoolsUseCase,
    private val fetchCandidateBiosUseCase: FetchCandidateBiosUseCase,
) {
    suspend operator fun invoke(userEmail: String) {
        withContext(Dispatchers.Default) {
            // The email is stored first, so it stays set even if a later fetch throws.
            appSettingsRepository.setLoggedInEmailAddress(userEmail)
            fetchPoolsUseCase(true)
            fetchCandidateBiosUseCase()
        }
    }
}

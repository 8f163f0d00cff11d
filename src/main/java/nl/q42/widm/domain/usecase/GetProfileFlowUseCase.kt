/*
 * Passes the repository's local profile stream through unchanged, moving its upstream work to the
 * IO dispatcher; values may be null.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import nl.q42.widm.domain.model.Profile
import nl.q42.widm.domain.repo.ProfileRepository

class GetProfileFlowUseCase(
    private val profileRepository: ProfileRepository,
) {
    operator fun invoke(): Flow<Profile?> =
        profileRepository.getLocalProfileFlow()
            .flowOn(Dispatchers.IO)
}

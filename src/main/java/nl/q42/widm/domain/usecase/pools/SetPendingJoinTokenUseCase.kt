/*
 * Passes a pending join token, which may be null, to the repository on the Default dispatcher.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.q42.widm.domain.repo.PoolRepository

/**
 * UseCase to store a pending join token
 */
class SetPendingJoinTokenUseCase(private val poolRepository: PoolRepository) {
    suspend fun setPendingJoinToken(token: String?) {
        // Returns Unit once setPendingJoinToken has finished.
        return withContext(Dispatchers.Default) {
            poolRepository.setPendingJoinToken(token)
        }
    }
}

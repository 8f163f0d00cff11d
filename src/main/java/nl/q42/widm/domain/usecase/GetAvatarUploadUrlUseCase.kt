/*
 * Fetches an avatar upload spec for the given size from remote storage, switching to the IO
 * dispatcher so callers can invoke it from the main thread.
 */
package nl.q42.widm.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.AvatarUploadSpec
import nl.q42.widm.domain.repo.RemoteStorageRepository

class GetAvatarUploadUrlUseCase(
    private val storageRepository: RemoteStorageRepository,
) {
    suspend operator fun invoke(size: Int): ActionResult<AvatarUploadSpec> =
        withContext(Dispatchers.IO) {
            storageRepository.getAvatarUploadUrl(size)
        }
}

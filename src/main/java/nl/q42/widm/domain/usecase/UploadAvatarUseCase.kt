/*
 * Uploads an avatar file, described by its spec, by delegating to the remote storage repository.
 */
package nl.q42.widm.domain.usecase

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.domain.model.AvatarUploadSpec
import nl.q42.widm.domain.repo.RemoteStorageRepository

class UploadAvatarUseCase(private val remoteStorageRepository: RemoteStorageRepository) {

    /**
     * Moves the call onto Dispatchers.Default first.
     */
    suspend fun upload(spec: AvatarUploadSpec, file: File) = withContext(Dispatchers.Default) {
        remoteStorageRepository.uploadAvatar(spec, file)
    }
}

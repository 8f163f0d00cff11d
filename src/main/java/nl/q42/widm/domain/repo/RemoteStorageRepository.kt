package nl.q42.widm.domain.repo

import java.io.File
import nl.q42.widm.domain.model.AvatarUploadSpec

/** Uploads avatar images to remote storage. */
interface RemoteStorageRepository {
    /**
     * Returns a String result for the uploaded file.
     */
    suspend fun uploadAvatar(spec: AvatarUploadSpec, file: File): String
    /**
     * Avatars are identified by an Int user id here.
     */
    suspend fun deleteAvatar(userId: Int)
}

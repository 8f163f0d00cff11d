package nl.q42.widm.domain.repo

import java.io.File
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.AvatarUploadSpec

/** Uploads avatar images to remote storage. */
interface RemoteStorageRepository {
    suspend fun uploadAvatar(spec: AvatarUploadSpec, file: File): ActionResult<Unit>
    /**
     * [size] is the length of the image file in bytes.
     */
    suspend fun getAvatarUploadUrl(size: Int): ActionResult<AvatarUploadSpec>
}

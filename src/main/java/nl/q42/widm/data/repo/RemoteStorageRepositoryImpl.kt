/*
 * Passes avatar uploads and upload-URL lookups straight to the storage remote data source and
 * returns its results unchanged.
 */
package nl.q42.widm.data.repo

import java.io.File
import nl.q42.widm.data.remote.StorageRemoteDataSource
import nl.q42.widm.domain.model.AvatarUploadSpec
import nl.q42.widm.domain.repo.RemoteStorageRepository

class RemoteStorageRepositoryImpl(private val remoteDataSource: StorageRemoteDataSource) :
    RemoteStorageRepository {
    override suspend fun uploadAvatar(spec: AvatarUploadSpec, file: File) =
        remoteDataSource.uploadAvatar(spec, file)

    override suspend fun getAvatarUploadUrl(size: Int) =
        remoteDataSource.getAvatarUploadUrl(size)
}

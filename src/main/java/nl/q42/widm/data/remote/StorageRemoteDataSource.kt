/*
 * Requests an upload URL, claim id and form fields from the gRPC storage service, then posts an
 * avatar image as a multipart form to that URL. getAvatarUploadUrl must run first, because its
 * AvatarUploadSpec supplies everything uploadAvatar sends. Both functions run on the IO
 * dispatcher.
 */
package nl.q42.widm.data.remote

import java.io.File
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.data.mapGRPCToActionResult
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.api.storage.v1.GetAvatarUploadUrlRequest
import nl.q42.widm.api.storage.v1.StorageServiceClient
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.domain.model.AvatarUploadSpec
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class StorageRemoteDataSource(
    val storageServiceClient: StorageServiceClient,
    val identityLocalDataSource: IdentityLocalDataSource,
    val okHttpClient: OkHttpClient
) {

    suspend fun getAvatarUploadUrl(size: Int): ActionResult<AvatarUploadSpec> = withContext(Dispatchers.IO) {
        // The user's auth headers are read again on every request, and gRPC failures are turned
        // into an ActionResult instead of being thrown.
        val response = mapGRPCToActionResult {
            storageServiceClient.getAvatarUploadUrl(
                GetAvatarUploadUrlRequest(size),
                headers = identityLocalDataSource.authHeaders()
            )
        }

        return@withContext response.map { data ->
            AvatarUploadSpec(
                url = data.url,
                claimId = data.claimId,
                fields = data.fields
            )
        }
    }

    suspend fun uploadAvatar(spec: AvatarUploadSpec, file: File): ActionResult<Unit> = withContext(Dispatchers.IO) {
        val data = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                // The server's fields are written in map order, before the file part.
                spec.fields.forEach { (key, value) -> addFormDataPart(key, value) }
                addFormDataPart("file", "avatar.jpeg", file.asRequestBody(MediaTypes.imageJpeg))
            }
            .build()

        val request = Request.Builder()
            .url(spec.url)
            .post(data)
            .build()

        // execute() blocks the thread, which is why this function runs on Dispatchers.IO.
        val result = okHttpClient.newCall(request).execute()
        // use closes the response on both branches.
        result.use {
            // Any 2xx code succeeds. A 403, for example, becomes Error.Other with "Code: 403".
            if (it.isSuccessful) {
                ActionResult.Success(Unit)
            } else {
                ActionResult.Error.Other(
                    null,
                    IOException("Error uploading image. Code: ${it.code}"))
            }
        }
    }
}

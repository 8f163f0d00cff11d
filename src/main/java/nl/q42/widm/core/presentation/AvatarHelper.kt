/*
 * Turns a picked image into an uploaded, claimed avatar. A content URI is created for a picker to
 * write into. The image at that URI is decoded through Coil into a bitmap sized for 512 by 512
 * bounds, then written as a quality-80 JPEG to a cache temp file. The file's byte length is used
 * to request an upload spec. The file is then uploaded, and the spec's claimId is claimed through
 * either the pool or the profile claim use case. The two public upload methods differ only in that
 * claim step. Each call creates its own temp file and deletes it when done.
 */
package nl.q42.widm.core.presentation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.actionresult.domain.map
import nl.q42.widm.domain.model.AvatarUploadSpec
import nl.q42.widm.domain.usecase.ClaimProfileAvatarUploadUseCase
import nl.q42.widm.domain.usecase.GetAvatarUploadUrlUseCase
import nl.q42.widm.domain.usecase.UploadAvatarUseCase
import nl.q42.widm.domain.usecase.pools.ClaimPoolAvatarUploadUseCase

/**
 * Centralizes the encoding of a image into an avatar format and uploading the result.
 *
 * Use generateBitmap to decode and resize an image into a bitmap, which compressAndUploadProfileBitmap
 * compresses to a JPEG image. Finally, uploadAvatar is used to upload the image.
 */
class AvatarHelper(
    private val application: Application,
    private val authority: String,
    private val avatarUploadUrlUseCase: GetAvatarUploadUrlUseCase,
    private val uploadAvatarUseCase: UploadAvatarUseCase,
    private val imageLoader: ImageLoader,
    private val claimPoolAvatarUploadUseCase: ClaimPoolAvatarUploadUseCase,
    private val claimProfileAvatarUploadUseCase: ClaimProfileAvatarUploadUseCase,
) {

    /**
     * A null suffix gives the file the default ".tmp" extension, and the random part of the name
     * keeps concurrent compressions from sharing a file.
     */
    private suspend fun createCompressionTempFile() =
        withContext(Dispatchers.IO) {
            val tempFile = File.createTempFile("tempAvatarResizeImage", null, application.cacheDir)
            // Kept in the app cache directory; also requested for deletion when the VM exits.
            tempFile.deleteOnExit()
            return@withContext tempFile
        }

    /// Generates a bitmap from a file located at the provided image uri.
    private suspend fun generateBitmap(
        imageTmpFileLocation: Uri,
        coroutineScope: CoroutineScope,
    ): ActionResult<Bitmap> {
        // Bridges Coil's callback target into a suspend call: the coroutine stays suspended until
        // onSuccess or onError resumes it. The surrounding catch only covers exceptions thrown
        // while building or enqueuing the request, not those thrown later inside the callbacks.
        return suspendCoroutine { cont ->
            try {
                val imageRequest =
                    ImageRequest.Builder(application)
                        .data(imageTmpFileLocation)
                        .size(Size(512, 512))
                        .target(
                            object : Target {
                                override fun onStart(placeholder: Drawable?) {}

                                override fun onSuccess(result: Drawable) {
                                    // Logging is launched on the caller's scope, so it does not
                                    // block this callback.
                                    coroutineScope.launch { Napier.i { "Image loaded: $result" } }

                                    // The drawable's intrinsic size is the target size for the
                                    // bitmap in both branches below.
                                    val width = result.intrinsicWidth
                                    val height = result.intrinsicHeight

                                    val bitmap =
                                        if (result is BitmapDrawable) {
                                            val bitmap =
                                                result.bitmap ?: throw IllegalArgumentException("bitmap is null")

                                            // Reuses the decoded bitmap when it already matches
                                            // the intrinsic size and avoids a copy. For example, a
                                            // drawable reporting 256x256 over a 512x512 bitmap is
                                            // scaled down to a new 256x256 bitmap.
                                            if (width == bitmap.width && height == bitmap.height) {
                                                bitmap
                                            } else {
                                                Bitmap.createScaledBitmap(bitmap, width, height, true)
                                            }
                                        } else {
                                            // Draw the drawable at its intrinsic size, then restore its bounds
                                            val bounds = result.bounds
                                            val oldLeft = bounds.left
                                            val oldTop = bounds.top
                                            val oldRight = bounds.right
                                            val oldBottom = bounds.bottom

                                            // ARGB_8888 uses 4 bytes per pixel, so a 512x512
                                            // drawable needs 1,048,576 bytes here.
                                            val drawnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                            result.setBounds(0, 0, width, height)
                                            result.draw(Canvas(drawnBitmap))
                                            result.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                                            drawnBitmap
                                        }

                                    cont.resume(ActionResult.Success(bitmap))
                                }

                                // Resumes with an error instead of throwing, so the caller sees a
                                // failed load as an ordinary ActionResult.
                                override fun onError(error: Drawable?) {
                                    Napier.i { "Error loading image: $error" }
                                    cont.resume(
                                        ActionResult.Error.Other(
                                            exception = Exception("generateBitmap: Error loading image: $error"),
                                        ),
                                    )
                                }
                            },
                        )
                        .build()
                // enqueue returns immediately; the result arrives later through the target above.
                imageLoader.enqueue(imageRequest)
            } catch (e: Exception) {
                cont.resume(ActionResult.Error.Other(exception = e))
            }
        }
    }

    /**
     * Uploads the avatar [file] and then claims it with the provided [AvatarUploadSpec.claimId].
     *
     * @param claimUseCase function that claims the avatar upload request.
     */
    private suspend fun uploadAvatar(
        spec: AvatarUploadSpec,
        file: File,
        claimUseCase: suspend (claimId: String) -> ActionResult<Unit>,
    ): ActionResult<*> {
        // The claim runs only after a successful upload, and its result becomes the overall
        // result. A failed upload is returned unchanged and nothing is claimed.
        val uploadResult = uploadAvatarUseCase.upload(spec, file)
        if (uploadResult is ActionResult.Success) {
            Napier.i { "Avatar uploaded: $uploadResult" }

            return claimUseCase.invoke(spec.claimId)
        }

        return uploadResult
    }

    /** Compresses a [bitmap] and uploads it. */
    private suspend fun compressAndUploadProfileBitmap(
        bitmap: Bitmap,
        claimUseCase: suspend (String) -> ActionResult<Unit>,
    ): ActionResult<*> =
        withContext(Dispatchers.IO) {
            // Declared outside the try so the finally block can delete the file even when writing
            // fails; it stays null if creating the file threw.
            var tempFile: File? = null
            try {
                val file = createCompressionTempFile().also { tempFile = it }
                // use closes the stream before file.length() is read, so the length covers the
                // complete JPEG.
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }

                // The upload spec is requested for the exact compressed byte count.
                val result = avatarUploadUrlUseCase(file.length().toInt())
                if (result is ActionResult.Success) {
                    val spec = result.data

                    // Once an upload URL is obtained, the upload and claim run under
                    // NonCancellable, so cancelling the caller cannot stop the work between
                    // uploading and claiming.
                    return@withContext withContext(NonCancellable) {
                        uploadAvatar(spec, file, claimUseCase)
                    }
                }

                Napier.e { "Error getting upload url: $result" }
                return@withContext result
            } catch (e: IOException) {
                Napier.e(e) { "Error writing thumbnail" }
                return@withContext ActionResult.Error.Other(exception = e)
            } finally {
                // Runs after the NonCancellable block has returned, so the file is only removed
                // once the upload has finished with it.
                tempFile?.delete()
            }
        }

    /** Generates a content uri for a temp file in the cache directory that a picker can write an image to. */
    suspend fun createPickerTargetUri(): ActionResult<Uri> {
        return withContext(Dispatchers.IO) {
            try {
                // mkdirs is a no-op when the directory already exists, so repeated calls reuse the
                // same tempAvatar folder.
                val tempFile =
                    File(application.cacheDir, "tempAvatar").apply {
                        mkdirs()
                    }

                val file =
                    File.createTempFile("tempAvatarPickerTarget", null, tempFile).apply {
                        deleteOnExit()
                    }

                // FileProvider only returns a URI when authority matches a declared provider whose
                // paths include this directory; otherwise it throws, and the catch below turns
                // that into an error result.
                ActionResult.Success(
                    FileProvider.getUriForFile(
                        application,
                        authority,
                        file,
                    ),
                )
            } catch (e: Exception) {
                Napier.e(e) { "Error creating temp file for picker target" }
                return@withContext ActionResult.Error.Other(exception = e)
            }
        }
    }

    /** Compresses and uploads from a local [localTempImageUri] for [poolId]. */
    suspend fun uploadImageForPool(
        poolId: String,
        localTempImageUri: Uri,
        scope: CoroutineScope,
    ): ActionResult<Unit> {
        return withContext(Dispatchers.IO) {
            // An error from decoding is returned directly, and nothing is compressed or uploaded.
            val bitmapResult =
                generateBitmap(localTempImageUri, scope)
            if (bitmapResult is ActionResult.Error) return@withContext bitmapResult
            val bitmap = (bitmapResult as ActionResult.Success<Bitmap>).data

            // map { } drops the claim's payload so the caller only gets Unit on success.
            return@withContext compressAndUploadProfileBitmap(bitmap) { claimId ->
                claimPoolAvatarUploadUseCase(poolId, claimId)
            }.map { }
        }
    }

    /** Compresses and uploads a photo [localTempImageUri] for the current user. */
    suspend fun uploadImageForUserProfile(localTempImageUri: Uri, scope: CoroutineScope): ActionResult<Unit> {
        // Same flow as the pool upload; only the claim lambda differs.
        return withContext(Dispatchers.IO) {
            val bitmapResult = generateBitmap(localTempImageUri, scope)
            if (bitmapResult is ActionResult.Error) return@withContext bitmapResult
            val bitmap = (bitmapResult as ActionResult.Success<Bitmap>).data

            return@withContext compressAndUploadProfileBitmap(bitmap) { claimId ->
                claimProfileAvatarUploadUseCase.profileRepository.claimAvatarUpload(claimId)
            }.map { }
        }
    }
}

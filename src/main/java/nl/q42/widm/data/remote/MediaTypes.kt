/*
 * Holds the JPEG media type, parsed once when the object is first used.
 */
package nl.q42.widm.data.remote

import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
    val imageJpeg = "image/jpeg".toMediaType()
}

/*
 * Converts the stored public config to and from UTF-8 JSON for DataStore, using null when nothing
 * is stored or the bytes cannot be parsed.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.PublicConfigEntity

internal object PublicConfigSerializer : Serializer<PublicConfigEntity?> {
    override val defaultValue: PublicConfigEntity? = null

    override suspend fun writeTo(t: PublicConfigEntity?, output: OutputStream) {
        // A null value writes no bytes, so the next read sees an empty stream and yields null
        // again.
        if (t != null) {
            val bytes = Json.encodeToString(PublicConfigEntity.serializer(), t).encodeToByteArray()
            output.write(bytes)
        }
    }

    override suspend fun readFrom(input: InputStream): PublicConfigEntity? {
        return withContext(Dispatchers.IO) {
            // Zero available bytes counts as an empty file. Decoding errors below are logged and
            // turned into null, so a corrupt file does not fail the read.
            if (input.available() != 0) {
                return@withContext try {
                    val bytes = input.readBytes()
                    val jsonString = bytes.decodeToString()
                    Json.decodeFromString(PublicConfigEntity.serializer(), jsonString)
                } catch (e: Throwable) {
                    Napier.d(e) { "Unable to read PublicConfigs, returning null" }
                    null
                }
            } else {
                null
            }
        }
    }
}

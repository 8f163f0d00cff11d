/*
 * Converts TimelinesEntity to and from JSON text for a DataStore file; an empty or unreadable file
 * yields an empty timeline map.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object TimelineSerializer : Serializer<TimelinesEntity> {
    override val defaultValue: TimelinesEntity = TimelinesEntity(emptyMap())

    override suspend fun readFrom(input: InputStream): TimelinesEntity = withContext(Dispatchers.IO) {
        // An empty stream skips decoding. A decode failure is logged and also falls through to the
        // empty default.
        if (input.available() != 0) {
            try {
                return@withContext Json.decodeFromString(TimelinesEntity.serializer(), input.readBytes().decodeToString())
            } catch (e: Throwable) { // On failure: return default
                Napier.d(throwable = e) { "Unable to read Timelines, returning null" }
            }
        }
        defaultValue
    }

    override suspend fun writeTo(t: TimelinesEntity, output: OutputStream) {
        // Encodes UTF-8 JSON bytes, the same form that readFrom decodes back.
        output.write(Json.encodeToString(TimelinesEntity.serializer(), t).toByteArray())
    }
}

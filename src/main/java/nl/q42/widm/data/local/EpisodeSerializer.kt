/*
 * Converts the stored episode data to and from JSON bytes for a DataStore. A missing, empty or
 * unreadable file yields null instead of an error. Reading runs on the IO dispatcher and decodes
 * the whole stream as one string, while writing encodes the whole entity in one go.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.EpisodesEntity

object EpisodeSerializer : Serializer<EpisodesEntity?> {
    override val defaultValue: EpisodesEntity? = null

    override suspend fun readFrom(input: InputStream): EpisodesEntity? = withContext(Dispatchers.IO) {
        // An empty stream means nothing has been written, so null is returned without trying to
        // parse.
        if (input.available() == 0) return@withContext null
        try {
            return@withContext Json.decodeFromString(
                deserializer = EpisodesEntity.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (throwable: Throwable) {
            Napier.d(throwable) { "Unable to read Episodes, returning null" }
            return@withContext null
        }
    }

    override suspend fun writeTo(t: EpisodesEntity?, output: OutputStream) {
        if (t == null) return
        output.write(
            Json.encodeToString(
                serializer = EpisodesEntity.serializer(),
                value = t
            ).encodeToByteArray()
        )
    }
}

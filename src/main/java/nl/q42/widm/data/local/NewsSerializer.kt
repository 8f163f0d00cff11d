/*
 * Converts a NewsEntity to and from JSON text for DataStore, with null standing for no stored news
 * in both directions.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.NewsEntity

object NewsSerializer : Serializer<NewsEntity?> {

    override suspend fun readFrom(input: InputStream): NewsEntity? {
        return withContext(Dispatchers.IO) {
            // When available() reports zero bytes, the stream counts as empty and null is returned
            // without parsing.
            if (input.available() != 0) {
                try {
                    Json.decodeFromString(
                        NewsEntity.serializer(),
                        input.readBytes().decodeToString(),
                    )
                } catch (throwable: Throwable) {
                    // Any decode failure, such as malformed or incompatible JSON, is logged and
                    // mapped to null, so a bad file reads as having no data.
                    Napier.d(
                        throwable = throwable,
                    ) {
                        "Unable to read NewsItems, returning null"
                    }
                    null
                }
            } else {
                null
            }
        }
    }

    override suspend fun writeTo(t: NewsEntity?, output: OutputStream) {
        // Writing null leaves the output empty, which readFrom then reads back as null.
        if (t != null) {
            val data = Json.encodeToString(NewsEntity.serializer(), t).encodeToByteArray()
            data.let { output.write(it) }
        }
    }

    override val defaultValue: NewsEntity?
        get() = null
}

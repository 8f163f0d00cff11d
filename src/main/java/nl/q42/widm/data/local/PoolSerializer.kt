/*
 * Converts the stored pools value to and from JSON text for DataStore, using null both as the
 * default and as the result of an unreadable file.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.PoolsEntity
import java.io.InputStream
import java.io.OutputStream

internal object PoolSerializer : Serializer<PoolsEntity?> {
    override val defaultValue: PoolsEntity?
        get() = null

    override suspend fun writeTo(t: PoolsEntity?, output: OutputStream) {
        // A null value writes nothing, so the default is never encoded.
        if (t == null) return

        output.write(Json.encodeToString(PoolsEntity.serializer(), t).toByteArray())
    }

    override suspend fun readFrom(input: InputStream): PoolsEntity? = withContext(Dispatchers.IO) {
        // When the stream reports no available bytes, null comes back without parsing.
        if (input.available() == 0) return@withContext null

        // Malformed content is logged at debug level and becomes null instead of failing the read.
        runCatching {
            Json.decodeFromString(PoolsEntity.serializer(), input.readBytes().decodeToString())
        }.onFailure {
            Napier.d(throwable = it) { "Unable to read Pools, returning null" }
        }.getOrNull()
    }
}

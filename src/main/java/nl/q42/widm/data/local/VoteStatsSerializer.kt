/*
 * Converts a nullable VoteStatsEntity to and from JSON for DataStore. Null stands for no stored
 * stats, and it is written as an empty file.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.VoteStatsEntity

object VoteStatsSerializer : Serializer<VoteStatsEntity?> {
    /**
     * Null is used whenever nothing has been stored yet.
     */
    override val defaultValue: VoteStatsEntity?

        get() = null

    override suspend fun readFrom(input: InputStream): VoteStatsEntity? = withContext(Dispatchers.IO) {
        // An empty file, such as one left by writing null, yields null without decoding.
        if (input.available() != 0) {
            try {
                return@withContext Json.decodeFromString(VoteStatsEntity.serializer(), input.readBytes().decodeToString())
            } catch (e: Throwable) { // On failure: return default
                Napier.d(throwable = e) { "Unable to read VoteStats, returning null" }
            }
        }
        defaultValue
    }

    /**
     * For null no bytes are written. For example, clearData produces an empty file, which readFrom
     * turns back into null.
     */
    override suspend fun writeTo(t: VoteStatsEntity?, output: OutputStream) {
        if (t != null) {
            output.write(Json.encodeToString(VoteStatsEntity.serializer(), t).toByteArray())
        }
    }
}

/*
 * Stores one nullable user episode result in DataStore as JSON text, with null standing for both
 * an empty store and an unreadable one. Reads run on the IO dispatcher, and a null value writes no
 * bytes, which readFrom then reads back as null.
 */
package nl.q42.widm.data.local.serializer

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.UserEpisodeResultEntity

object UserEpisodeResultSerializer : Serializer<UserEpisodeResultEntity?> {
    override suspend fun readFrom(input: InputStream): UserEpisodeResultEntity? =
        withContext(Dispatchers.IO) {
            // Zero available bytes are taken as an empty store and yield null without any parsing.
            if (input.available() != 0) {
                try {
                    return@withContext Json.decodeFromString<UserEpisodeResultEntity>(
                        input.readBytes().decodeToString()
                    )
                } catch (e: Throwable) {
                    Napier.d(e) { "Unable to read Episodes, returning null" }
                }
            }
            return@withContext null
        }

    override suspend fun writeTo(t: UserEpisodeResultEntity?, output: OutputStream) {
        if (t !== null) {
            output.write(
                Json.encodeToString(UserEpisodeResultEntity.serializer(), t)
                    .toByteArray()
            )
        }
    }

    override val defaultValue: UserEpisodeResultEntity?
        get() = null
}

/*
 * Converts CandidateBiosEntity to and from JSON for DataStore, using null as the empty state.
 * Missing or corrupt data reads back as null, and a null value writes no bytes.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.Serializer
import io.github.aakira.napier.Napier
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import nl.q42.widm.data.local.model.CandidateBiosEntity

object CandidateBiosSerializer : Serializer<CandidateBiosEntity?> {
  override val defaultValue: CandidateBiosEntity?
    get() = null

  override suspend fun readFrom(input: InputStream): CandidateBiosEntity? {
    return withContext(Dispatchers.IO) {
      // An empty stream, such as a new or cleared file, yields null without trying to parse.
      if (input.available() == 0) {
        return@withContext defaultValue
      }

      // Decoding errors are logged and turned into null, so a corrupt file looks the same as
      // having no bios.
      try {
        return@withContext Json.decodeFromString(CandidateBiosEntity.serializer(), input.readBytes().decodeToString())
      } catch (exception: Throwable) {
        Napier.d(exception) { "Unable to read CandidateBios, returning null" }
        return@withContext defaultValue
      }
    }
  }

  override suspend fun writeTo(t: CandidateBiosEntity?, output: OutputStream) {
    // A null value writes nothing, and readFrom maps that empty file back to null.
    t?.let {
      val result = Json.encodeToString(CandidateBiosEntity.serializer(), it)
      output.write(result.toByteArray())
    }
  }
}

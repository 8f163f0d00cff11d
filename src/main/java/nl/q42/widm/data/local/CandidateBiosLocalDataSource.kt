/*
 * Keeps every candidate bio as one JSON-encoded CandidateBiosEntity in a DataStore file. set
 * replaces the whole entity, getFlow narrows it to one candidate, and clearData stores null.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import io.github.aakira.napier.Napier
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import nl.q42.widm.data.local.model.CandidateBioEntity
import nl.q42.widm.data.local.model.CandidateBiosEntity

@Singleton
class CandidateBiosLocalDataSource(
  private val context: Application,
) {
  /**
   * Backed by "candidate-bios.bin". CandidateBiosSerializer turns an empty or unreadable file into
   * null.
   */
  private val Context.dataStore: DataStore<CandidateBiosEntity?> by dataStore(
    fileName = "candidate-bios.bin",
    serializer = CandidateBiosSerializer,
  )

  /**
   * Overwrites all stored bios at once. A failure is only logged at debug level, so the caller
   * never sees it.
   */
  suspend fun set(candidateBios: CandidateBiosEntity) {
    try {
      context.dataStore.updateData { candidateBios }
    } catch (e: Throwable) {
      Napier.d(e) { "Failed to store CandidateBiosEntity locally" }
    }
  }

  /**
   * Emits the stored bio of [candidateId], or null while there is none.
   */
  fun getFlow(candidateId: String): Flow<CandidateBioEntity?> =
    CandidateBiosFlowMap(context.dataStore.data, candidateId)

  /**
   * Stores null, which the serializer writes as an empty file and later reads back as null. Unlike
   * set, errors propagate to the caller.
   */
  suspend fun clearData() {
    context.dataStore.updateData { null }
  }
}

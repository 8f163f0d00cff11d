/*
 * Maps each CandidateBiosEntity snapshot to the single bio whose candidateId equals the key, and
 * passes that bio or null downstream.
 */
package nl.q42.widm.data.local

import nl.q42.widm.data.local.model.CandidateBioEntity
import nl.q42.widm.data.local.model.CandidateBiosEntity

internal class CandidateBiosFlowMapCollector(
  private val `$collector`: kotlinx.coroutines.flow.FlowCollector<CandidateBioEntity?>,
  private val `$key`: String,
) : kotlinx.coroutines.flow.FlowCollector<CandidateBiosEntity?> {
  override suspend fun emit(`value`: CandidateBiosEntity?) {
    val bios: CandidateBiosEntity? = value
    // Emits null when nothing is stored, when candidates is null or when no id matches. If ids
    // repeat, find returns the first match.
    `$collector`.emit(bios?.candidates?.find { it.candidateId == `$key` })
  }
}

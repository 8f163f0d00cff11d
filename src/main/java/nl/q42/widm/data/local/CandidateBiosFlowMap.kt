/*
 * Narrows a flow of the whole stored CandidateBiosEntity to the bio of one candidate. Each collect
 * runs the source through CandidateBiosFlowMapCollector with key as the candidate id.
 */
package nl.q42.widm.data.local

import nl.q42.widm.data.local.model.CandidateBioEntity
import nl.q42.widm.data.local.model.CandidateBiosEntity

internal class CandidateBiosFlowMap(
  private val source: kotlinx.coroutines.flow.Flow<CandidateBiosEntity?>,
  private val key: String,
) : kotlinx.coroutines.flow.Flow<CandidateBioEntity?> {
  override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<CandidateBioEntity?>) {
    source.collect(CandidateBiosFlowMapCollector(collector, key))
  }
}

/*
 * Serializable wrapper holding the candidate bios as one list.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class CandidateBiosEntity(
    val candidates: List<CandidateBioEntity>,
)

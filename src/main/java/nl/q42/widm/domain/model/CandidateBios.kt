/*
 * Wraps one star-projected map, so its keys and values read back only as Any?.
 */
package nl.q42.widm.domain.model

data class CandidateBios(
    val candidates: Map<*, *>
)

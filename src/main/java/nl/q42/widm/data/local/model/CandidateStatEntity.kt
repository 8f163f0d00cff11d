/*
 * Serializable stat for one candidate: id, name, an integer percentage and an inGame flag.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class CandidateStatEntity(
    val candidateId: String,
    val name: String,
    val percentage: Int,
    val inGame: Boolean,
)

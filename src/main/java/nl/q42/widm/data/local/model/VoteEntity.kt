/*
 * Serializable vote giving a number of points to one candidate id.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class VoteEntity(
    val candidateId: String,
    val points: Int,
)

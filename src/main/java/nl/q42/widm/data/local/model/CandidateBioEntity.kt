/*
 * Serializable record of one candidate's biography: id, full name, bio text as a list of strings,
 * and an image string.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class CandidateBioEntity(
    val candidateId: String,
    val fullName: String,
    val bio: List<String>,
    val bioImage: String,
)

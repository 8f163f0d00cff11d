/*
 * Holds one candidate's name, bio image and a star-projected bio list whose items read back only
 * as Any?.
 */
package nl.q42.widm.domain.model

data class CandidateBio(
    val candidateId: String,
    val fullName: String,
    val bio: List<*>,
    val bioImage: String
)

package nl.q42.widm.domain.model

/**
 * The fields map is star-projected, so keys and values read as Any? and must be cast.
 */
data class AvatarUploadSpec(
    val url: String,
    val fields: Map<*, *>,
    val claimId: String
)

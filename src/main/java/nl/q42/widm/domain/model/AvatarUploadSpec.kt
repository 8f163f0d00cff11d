package nl.q42.widm.domain.model

/**
 * Where and how to upload an avatar: every field is sent as a form part along with the image.
 */
data class AvatarUploadSpec(
    val url: String,
    val fields: Map<String, String>,
    val claimId: String
)

/*
 * Plain profile record where every field except the completion flag is nullable.
 */
package nl.q42.widm.data.local.model

data class ProfileEntity(
    val id: String?,
    val displayName: String?,
    val gender: GenderEntity?,
    val age: Int?,
    val avatarUrl: String?,
    val isCompleted: Boolean,
)

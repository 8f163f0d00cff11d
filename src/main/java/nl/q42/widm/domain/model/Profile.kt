/*
 * Holds a user profile whose fields may each be null, plus a flag telling whether it is completed.
 */
package nl.q42.widm.domain.model

data class Profile(
    val id: String?,
    val displayName: String?,
    val gender: Gender?,
    val age: Int?,
    val avatarUrl: String?,
    val isCompleted: Boolean,
) {
    companion object {
        /**
         * Starting value with every nullable field null and isCompleted false.
         */
        val EMPTY = Profile(
            id = null,
            displayName = null,
            gender = null,
            age = null,
            avatarUrl = null,
            isCompleted = false
        )
    }
}

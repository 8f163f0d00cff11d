/*
 * Describes one pool member: user id, name, optional avatar URL and score, and an admin flag.
 */
package nl.q42.widm.domain.model

data class PoolMember(
    val userId: String,
    val name: String,
    val avatarUrl: String?,
    val score: Int?,
    val isAdmin: Boolean
) {
    companion object {
        /**
         * Placeholder member with blank id and name, null avatar and score, and not admin.
         */
        val EMPTY = PoolMember(
            userId = "",
            name = "",
            avatarUrl = null,
            score = null,
            isAdmin = false
        )
    }
}

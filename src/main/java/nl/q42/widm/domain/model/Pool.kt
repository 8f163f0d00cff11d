/*
 * Describes a pool with its members, join token and final-winner data, and finds its admin member.
 */
package nl.q42.widm.domain.model

data class Pool(
    val poolId: String,
    val displayName: String,
    val avatarUrl: String?,
    val members: List<PoolMember>,
    val memberCount: Int,
    val joinToken: String?,
    val finalIsWinner: Boolean?,
    val finalWinnerUserIds: List<String>?
) {
    /**
     * Computed on first read: the first member with isAdmin set, or null if none has it.
     */
    val adminUser: PoolMember? by lazy {
        members.firstOrNull { it.isAdmin }
    }
}

/*
 * Models a member's rank as distinct, shared with others, or not found.
 */
package nl.q42.widm.domain.model

sealed class PoolMemberRanking(open val rank: Int) {
    data class Distinct(override val rank: Int) : PoolMemberRanking(rank)
    data class Shared(override val rank: Int) : PoolMemberRanking(rank)
    /**
     * Not found carries rank -1.
     */
    object NotFound : PoolMemberRanking(-1)
}

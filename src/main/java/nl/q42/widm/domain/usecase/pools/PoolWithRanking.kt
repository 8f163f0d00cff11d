/*
 * Bundles a pool, member rankings keyed by user id, and the current user's score and id.
 */
package nl.q42.widm.domain.usecase.pools

import nl.q42.widm.domain.model.Pool
import nl.q42.widm.domain.model.PoolMemberRanking

data class PoolWithRanking(
    val pool: Pool,
    val ranking: Map<String, PoolMemberRanking>,
    val userScore: Int?,
    val currentUserId: String,
)

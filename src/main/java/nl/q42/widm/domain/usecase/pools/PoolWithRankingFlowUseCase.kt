/*
 * Builds a ranked view of one pool for the current user: members are sorted with
 * poolMemberComparator, each gets a Distinct or Shared placement, and the result carries the
 * sorted pool. A new result follows whenever the pool or the profile changes, while states lacking
 * a pool, members or the current user emit nothing.
 */
package nl.q42.widm.domain.usecase.pools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import nl.q42.widm.domain.model.PoolMember
import nl.q42.widm.domain.model.PoolMemberRanking
import nl.q42.widm.domain.usecase.GetProfileFlowUseCase

/**
 * Orders pool members by score (highest first), then by name ignoring case, then by user id.
 */
internal val poolMemberComparator: Comparator<PoolMember> =
    PoolMemberUserIdComparator(PoolMemberNameComparator(PoolMemberRankComparator()))

class PoolWithRankingFlowUseCase(
    private val poolFlowUseCase: PoolFlowUseCase,
    private val getProfileFlowUseCase: GetProfileFlowUseCase,
) {

    operator fun invoke(poolId: String): Flow<PoolWithRanking> {
        return combine(
            poolFlowUseCase.invoke(poolId),
            getProfileFlowUseCase.invoke()
        ) { pool, profile -> pool to profile?.id }
            .map { (pool, currentUserId) ->
                val members =
                    pool?.members?.sortedWith(poolMemberComparator) ?: return@map null
                // A null pool, a null member list or a current user absent from it yields null,
                // which filterNotNull drops, so nothing is emitted until the user is a member.
                val user = members.find { it.userId == currentUserId } ?: return@map null

                val ranking = members.associate {
                    it.userId to (
                            members.find { usersScore -> usersScore.userId == it.userId }
                                ?.takeIf { item ->  item in members }
                                ?.let { item ->
                                    val sorted = members.sortedByDescending { score -> score.score ?: 0 }
                                    val sharedPlacementCount = sorted.filter { s -> s.score == item.score }
                                    // Placement is one plus the first position of this score in
                                    // descending order, so scores 10, 7, 7, 3 give Distinct 1,
                                    // Shared 2, Shared 2 and Distinct 4.
                                    val index = sorted.map { s -> s.score }.indexOf(item.score) + 1

                                    // A score held by exactly one member is Distinct, and a tied
                                    // score becomes Shared.
                                    if (sharedPlacementCount.size == 1) {
                                        PoolMemberRanking.Distinct(
                                            index
                                        )
                                    } else {
                                        PoolMemberRanking.Shared(
                                            index
                                        )
                                    }
                                } ?: PoolMemberRanking.NotFound)
                }

                // The returned pool carries the sorted members, not their original order.
                PoolWithRanking(
                    pool = pool.copy(members = members),
                    ranking = ranking,
                    userScore = user.score,
                    currentUserId = user.userId,
                )
            }.filterNotNull()
            .flowOn(Dispatchers.Default)
    }
}

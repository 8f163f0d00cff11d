/*
 * Maps a fetched API pool into a detailed local entity, and any local pool entity into the domain
 * Pool. Relative avatar paths become absolute by prefixing baseUrl.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.pool.v1.Pool
import nl.q42.widm.data.local.model.PoolEntity
import nl.q42.widm.domain.model.PoolMember

/**
 * memberCount is derived from the member list, so three members give 3. A null avatarPath keeps
 * avatarUrl null rather than producing the bare baseUrl.
 */
fun Pool.toDetailEntity(baseUrl: String): PoolEntity.DetailEntity =
    PoolEntity.DetailEntity(
        poolId = poolId,
        name = name,
        avatarUrl = avatarPath?.let { "$baseUrl$it" },
        memberCount = members.size,
        joinToken = joinToken,
        members = members.map { it.toPoolMemberEntity(baseUrl = baseUrl) },
        adminUserId = adminUserId,
        finalIsWinner = finalIsWinner,
        finalWinnerUserIds = finalWinnerUserIds
    )

/**
 * Only DetailEntity carries members, join token and winner ids; for any other PoolEntity these
 * become an empty list, null and null. isAdmin is true only for the member whose userId equals
 * adminUserId.
 */
fun PoolEntity.toDomainPool() = nl.q42.widm.domain.model.Pool(
    poolId = poolId,
    displayName = name,
    avatarUrl = avatarUrl,
    members = (this as? PoolEntity.DetailEntity)?.let { detail ->
        detail.members.map {
            PoolMember(
                userId = it.userId,
                name = it.username,
                avatarUrl = it.avatarUrl,
                score = it.score,
                isAdmin = detail.adminUserId == it.userId
            )
        }
    }.orEmpty(),
    memberCount = memberCount,
    joinToken = (this as? PoolEntity.DetailEntity)?.joinToken,
    finalIsWinner = finalIsWinner,
    finalWinnerUserIds = (this as? PoolEntity.DetailEntity)?.finalWinnerUserIds
)

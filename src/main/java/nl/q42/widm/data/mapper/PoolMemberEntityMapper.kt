/*
 * Maps an API pool member to its entity, turning avatarPath into baseUrl followed by the path, or
 * null.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.pool.v1.PoolMember
import nl.q42.widm.data.local.model.PoolMemberEntity

fun PoolMember.toPoolMemberEntity(baseUrl: String) = PoolMemberEntity(
    userId = userId,
    username = username,
    avatarUrl = avatarPath?.let { "$baseUrl$it" },
    score = score
)

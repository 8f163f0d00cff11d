/*
 * Serializable record of one pool member; avatar URL and score may be null.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class PoolMemberEntity(
    val userId: String,
    val username: String,
    val avatarUrl: String?,
    val score: Int?
)

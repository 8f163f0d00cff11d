/*
 * Defines a serializable pool record in two variants: a summary with only the shared fields, and a
 * detail that adds the members, admin, join token and final winners.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

/**
 * Because the sealed class is serializable, kotlinx.serialization encodes each subclass with a
 * type discriminator, so stored data decodes back to the same variant.
 */
@Serializable
sealed class PoolEntity {
    abstract val poolId: String
    abstract val name: String
    abstract val avatarUrl: String?
    abstract val memberCount: Int
    abstract val finalIsWinner: Boolean?

    @Serializable
    data class SummaryEntity(
        override val poolId: String,
        override val name: String,
        override val avatarUrl: String?,
        override val memberCount: Int,
        override val finalIsWinner: Boolean?,
    ) : PoolEntity()

    /**
     * Holds every SummaryEntity field plus the extra ones, so code that reads only the abstract
     * properties handles either variant.
     */
    @Serializable
    data class DetailEntity(
        override val poolId: String,
        override val name: String,
        override val avatarUrl: String?,
        override val memberCount: Int,
        val joinToken: String?,
        val members: List<PoolMemberEntity>,
        val adminUserId: String,
        override val finalIsWinner: Boolean?,
        val finalWinnerUserIds: List<String>?,
    ) : PoolEntity()
}

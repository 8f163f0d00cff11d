package nl.q42.widm.domain.repo

import nl.q42.widm.domain.model.PoolId

/**
 * Every subtype overrides userId, so each spec always carries a user id.
 */
sealed class TimelineSpec(open val userId: String) {
    data class CurrentUser(
        override val userId: String,
    ) : TimelineSpec(userId)

    /** Other users identified by userId, in contexts limited to a pool. */
    data class PeerInPool(
        override val userId: String,
        val poolId: PoolId,
    ) : TimelineSpec(userId)
}

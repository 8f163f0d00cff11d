package nl.q42.widm.data.local

import io.github.aakira.napier.Napier
import nl.q42.widm.core.utils.debugFatal
import nl.q42.widm.data.local.model.PoolEntity

/**
 * Merges incoming data into the stored pool. A summary updating a stored detail pool keeps its
 * details; any other incoming entity wins.
 */
internal fun PoolEntity.merge(other: PoolEntity): PoolEntity {
    // Only pools with the same id can be merged
    if (poolId != other.poolId) {
        Napier.d { "Cannot update pool with different id" }
        debugFatal("Cannot update pool with different id")
        // A mismatched id leaves the stored pool unchanged and drops other.
        return this
    }

    return when (other) {
        is PoolEntity.SummaryEntity -> when (this) {
            is PoolEntity.SummaryEntity ->
                // Nothing to merge between two summaries
                other

            is PoolEntity.DetailEntity ->
                PoolEntity.DetailEntity(
                    poolId = other.poolId,
                    name = other.name,
                    avatarUrl = other.avatarUrl,
                    memberCount = other.memberCount,

                    // Keep the details from the existing entity
                    joinToken = this.joinToken,
                    members = this.members,
                    adminUserId = this.adminUserId,
                    finalIsWinner = other.finalIsWinner,
                    finalWinnerUserIds = this.finalWinnerUserIds,
                )
        }

        // A detail entity replaces whatever is stored
        is PoolEntity.DetailEntity -> other
    }
}

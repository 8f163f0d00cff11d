/*
 * Stores the user's pools, keyed by pool id, in a DataStore file and keeps a pending join token in
 * a separate preferences store. Every pool edit runs inside DataStore updateData, either directly
 * in update or through mutatePools, so each read-modify-write is one transaction. Write failures
 * are logged and swallowed rather than thrown. The merge extension at the end decides how an
 * incoming pool combines with the stored one whenever an id is already present.
 */
package nl.q42.widm.data.local

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import io.github.aakira.napier.Napier
import nl.q42.widm.core.utils.debugFatal
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.q42.widm.data.local.model.PoolEntity
import nl.q42.widm.data.local.model.PoolsEntity

@Singleton
class PoolLocalDataSource(
    private val application: Application
) {

    /**
     * The messages are lambdas so they fit the lazy message parameter of Napier.d and are only
     * built when that log line is emitted.
     */
    companion object {
        private val setAdminSummaryMessage = { "Not setting adminUserId on pool; only a SummaryEntity" }
        private val setAdminMissingMessage = { "Not setting adminUserId on pool; pool does not exist" }
        private val setAvatarUrlMissingMessage = { "Not setting avatarUrl on pool; pool does not exist" }
        private val setNameMissingMessage = { "Not setting name on pool; pool does not exist" }
        private val updateJoinTokenSummaryMessage = { "Not setting joinToken on pool; only a SummaryEntity" }
        private val updateJoinTokenMissingMessage = { "Not setting joinToken on pool; pool does not exist" }
    }

    /**
     * Declared as a member extension, so each instance of this class opens its own store on
     * pools.bin, and the singleton scope keeps that to one per process; the stored value may be
     * null, and clearData writes null.
     */
    private val Context.dataStore: DataStore<PoolsEntity?> by dataStore("pools.bin", PoolSerializer)

    private val Context.prefs: DataStore<Preferences> by preferencesDataStore("poolsPrefs")

    val data: Flow<PoolsEntity?>
        get() = application.dataStore.data

    /**
     * Emits null while no join token is pending or after clearData.
     */
    val pendingJoinToken = application.prefs.data.catchIO().map { it[PoolsPreferencesKeys.pendingJoinTokenKey] }

    /**
     * The preferences are cleared first, so if the pools write then fails, the join token is
     * already gone while the pools stay stored.
     */
    suspend fun clearData() {
        application.prefs.editCatchingIO {
            it.clear()
        }

        try {
            application.dataStore.updateData { null }
        }
        catch (e: Exception) {
            Napier.d(e) { "Unable to clearData" }
        }
    }

    /**
     * A missing id only logs a warning; the map is still written back unchanged.
     */
    suspend fun remove(poolId: String) =
        mutatePools { mutablePools ->
            mutablePools.remove(poolId) ?: Napier.w("Tried to remove pool $poolId, but it was not found")
        }

    /**
     * Only a DetailEntity has adminUserId, so summaries and unknown ids are left as they are and
     * only logged.
     */
    suspend fun setAdmin(poolId: String, newAdminUserId: String) {
        mutatePools { mutablePools ->
            when (val pool = mutablePools[poolId]) {
                is PoolEntity.DetailEntity -> mutablePools[poolId] = pool.copy(adminUserId = newAdminUserId)
                is PoolEntity.SummaryEntity -> Napier.d(message = setAdminSummaryMessage)
                null -> Napier.d(message = setAdminMissingMessage)
            }
        }
    }

    /**
     * Both entity kinds accept the new URL, and a null value is written as is.
     */
    suspend fun setAvatarUrl(poolId: String, newAvatarUrl: String?) {
        mutatePools { mutablePools ->
            when (val pool = mutablePools[poolId]) {
                is PoolEntity.DetailEntity -> mutablePools[poolId] = pool.copy(avatarUrl = newAvatarUrl)
                is PoolEntity.SummaryEntity -> mutablePools[poolId] = pool.copy(avatarUrl = newAvatarUrl)
                null -> Napier.d(message = setAvatarUrlMissingMessage)
            }
        }
    }

    suspend fun setName(poolId: String, newName: String) {
        mutatePools { mutablePools ->
            when (val pool = mutablePools[poolId]) {
                is PoolEntity.DetailEntity -> mutablePools[poolId] = pool.copy(name = newName)
                is PoolEntity.SummaryEntity -> mutablePools[poolId] = pool.copy(name = newName)
                null -> Napier.d(message = setNameMissingMessage)
            }
        }
    }

    suspend fun setPendingJoinToken(joinToken: String?) =
        application.prefs.setOrRemove(PoolsPreferencesKeys.pendingJoinTokenKey, joinToken)

    // Keeps only the stored pools that are still present in the new entity, then merges every new pool in
    suspend fun update(entity: PoolsEntity):PoolsEntity? =
        try {
            application.dataStore.updateData { oldEntity ->
                val oldPoolEntities = oldEntity?.pools ?: emptyMap()
                val newPoolEntities = entity.pools

                PoolsEntity(
                    oldPoolEntities
                        .filter { newPoolEntities.containsKey(it.key) }
                        .toMutableMap()
                        .apply {
                            for (pair in newPoolEntities) {
                                // A key that is absent is inserted as given. A key that is present
                                // is replaced with the stored pool merged with the new one.
                                merge(pair.key, pair.value) { oldPool, _ -> oldPool.merge(pair.value) }
                            }
                        }
                )
            }
        }
        catch (e: Exception) {
            // Returning null is the only sign to the caller that nothing was written.
            Napier.d(e) { "Unable to update pools" }
            null
        }

    /**
     * Only a DetailEntity carries a join token; for a summary or an unknown id nothing changes.
     */
    suspend fun updateJoinToken(poolId: String, newToken: String) {
        mutatePools { mutablePools ->
            when (val pool = mutablePools[poolId]) {
                is PoolEntity.DetailEntity -> mutablePools[poolId] = pool.copy(joinToken = newToken)
                is PoolEntity.SummaryEntity -> Napier.d(message = updateJoinTokenSummaryMessage)
                null -> Napier.d(message = updateJoinTokenMissingMessage)
            }
        }
    }

    /**
     * An absent id is inserted as given; a present one becomes the stored pool merged with
     * newPool, so a summary does not wipe stored details.
     */
    suspend fun updateOrInsert(newPool: PoolEntity) =
        mutatePools { mutablePools ->
            mutablePools.merge(newPool.poolId, newPool) { oldPool, _ ->
                oldPool.merge(newPool)
            }
        }

    /**
     * The mutator gets a mutable copy of the stored map, and whatever it leaves there becomes the
     * new PoolsEntity. With nothing stored it starts from an empty map. Any exception, including
     * one from the mutator, is logged and dropped, so callers cannot tell whether the write
     * happened.
     */
    private suspend fun mutatePools(mutator: (MutableMap<String, PoolEntity>) -> Unit) {
        try {
            application.dataStore.updateData { currentPools ->
                val pools = currentPools ?: PoolsEntity(emptyMap())
                val poolsMap = pools.pools.toMutableMap()
                mutator(poolsMap)
                PoolsEntity(poolsMap)
            }
        }
        catch (e: Exception) {
            Napier.d(e) { "Unable to mutate pools" }
        }
    }
}

internal fun PoolEntity.merge(other: PoolEntity): PoolEntity {
    // Only pools with the same id can be merged
    if (poolId != other.poolId) {
        Napier.d { "Cannot update pool with different id" }
        debugFatal("Cannot update pool with different id")
        // Returning the receiver keeps the stored pool untouched when the ids differ.
        return this
    }

    // The incoming entity's kind picks the rule: a detail always wins, a summary wins over a
    // summary, and a summary over a detail refreshes the shared fields.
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

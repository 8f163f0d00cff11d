/*
 * Maps each preferences snapshot to whether the winner dialog was shown for one pool id, then
 * forwards that Boolean downstream.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsPoolWinnerDialogShownCollector(
    private val collector: FlowCollector<Boolean>,
    private val poolId: String
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val pools = value[AppSettingsKeys.isPoolWinnerDialogShownKey]
        // An absent key or no stored entry matching the pool id yields false; otherwise the first
        // matching entry found decides.
        val isShown = pools
            ?.map { PoolDialogShown.fromStorageString(it) }
            ?.find { it.poolId.value == poolId }?.isShown
            ?: false

        collector.emit(isShown)
    }
}

/*
 * Keeps one shown-or-not entry per pool in a string-set preference: it parses the stored strings
 * into entries, swaps out the given pool's entry and writes the set back.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences
import nl.q42.widm.domain.model.PoolId

internal fun MutablePreferences.setIsPoolWinnerDialogShown(poolId: String, isShown: Boolean) {
    val storedList: MutableSet<PoolDialogShown> =
        this[AppSettingsKeys.isPoolWinnerDialogShownKey]
            ?.map(PoolDialogShown.Companion::fromStorageString)
            ?.toMutableSet()
            ?: mutableSetOf()

    // Replace any existing entry for this pool
    val poolDialogExists: PoolDialogShown? = storedList.find { it.poolId.value == poolId }
    poolDialogExists?.let { storedList.remove(it) }
    storedList.add(PoolDialogShown(PoolId(poolId), isShown))

    // Each entry is stored as id,,,flag, so pool "p1" marked shown becomes "p1,,,true".
    this[AppSettingsKeys.isPoolWinnerDialogShownKey] =
        storedList.map { "${it.poolId.value},,,${it.isShown}" }.toSet()
}

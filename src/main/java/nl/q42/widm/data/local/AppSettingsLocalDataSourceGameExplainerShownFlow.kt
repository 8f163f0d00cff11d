/*
 * Maps each emitted preferences snapshot to the game explainer flag, reading a missing key as
 * false.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.gameExplainerShown(): Flow<Boolean> {
    return map { preferences ->
        preferences[AppSettingsKeys.gameExplainerShownKey] ?: false
    }
}

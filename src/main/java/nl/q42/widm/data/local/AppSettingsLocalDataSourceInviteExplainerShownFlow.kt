/*
 * Maps each emitted preferences snapshot to the invite explainer flag, reading a missing key as
 * false.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.inviteExplainerShown(): Flow<Boolean> {
    return map { preferences ->
        preferences[AppSettingsKeys.inviteExplainerShownKey] ?: false
    }
}

/*
 * Keys for the two entries, the token string and its synced flag, in the preferences store.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object FCMPreferencesKeys {
    val tokenKey = stringPreferencesKey("token")
    val isSyncedKey = booleanPreferencesKey("isSynced")
}

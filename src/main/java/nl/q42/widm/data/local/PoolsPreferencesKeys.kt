/*
 * Holds the preferences key under which a pending join token string is stored.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal object PoolsPreferencesKeys {
    val pendingJoinTokenKey: Preferences.Key<String> = stringPreferencesKey("pending_join_token")
}

/*
 * Saves the given version code as an int under the stored-version key.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setQ42VersionCode(versionCode: Int) {
    this[AppSettingsKeys.storedVersionKey] = versionCode
}

package nl.q42.widm.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * These key names are persisted. Renaming one drops the value already stored under it.
 */
object UserEpisodeResultPreferencesKeys {
    /**
     * Stores the ID of the last Episode for which the result screen has been shown
     */
    val lastShownResultEpisodeIdKey = intPreferencesKey("lastShownResultEpisodeId")
    val isFinalResultScreenShownKey = booleanPreferencesKey("isFinalResultScreenShown")
}

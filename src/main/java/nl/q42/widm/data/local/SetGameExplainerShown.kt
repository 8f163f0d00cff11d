/*
 * Sets the game explainer flag to true on the given mutable preferences.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setGameExplainerShown() {
    this[AppSettingsKeys.gameExplainerShownKey] = true
}

/*
 * Sets the invite explainer flag to true on the given mutable preferences.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setInviteExplainerShown() {
    this[AppSettingsKeys.inviteExplainerShownKey] = true
}

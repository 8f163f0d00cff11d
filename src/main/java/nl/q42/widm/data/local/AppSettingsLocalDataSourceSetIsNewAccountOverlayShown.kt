/*
 * Writes the new-account overlay flag into mutable preferences, overwriting any earlier value.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIsNewAccountOverlayShown(isNewAccountOverlayShown: Boolean) {
    this[AppSettingsKeys.isNewAccountOverlayShownKey] = isNewAccountOverlayShown
}

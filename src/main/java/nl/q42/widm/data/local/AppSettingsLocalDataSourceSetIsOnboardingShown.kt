/*
 * Stores the onboarding flag in mutable preferences, replacing whatever value was there.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIsOnboardingShown(isOnboardingShown: Boolean) {
    this[AppSettingsKeys.isOnboardingShownKey] = isOnboardingShown
}

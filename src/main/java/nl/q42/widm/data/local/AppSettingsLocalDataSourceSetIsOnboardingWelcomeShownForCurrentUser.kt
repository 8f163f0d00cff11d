/*
 * Records whether the onboarding welcome was shown, overwriting the single value stored under its
 * key.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIsOnboardingWelcomeShownForCurrentUser(
    isOnboardingWelcomeShown: Boolean
) {
    this[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey] = isOnboardingWelcomeShown
}

/*
 * Writes the quiz onboarding flag into mutable preferences, overwriting any value already stored
 * there.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIsQuizOnboardingShown(isQuizOnboardingShown: Boolean) {
    this[AppSettingsKeys.isQuizOnboardingShownKey] = isQuizOnboardingShown
}

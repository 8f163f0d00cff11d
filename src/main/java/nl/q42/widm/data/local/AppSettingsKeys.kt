/*
 * Defines typed DataStore Preferences keys for app settings: one-time explainer and onboarding
 * flags, Google sign-in state, the logged-in email and a stored version number.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal object AppSettingsKeys {
    /**
     * The saved key names mix camelCase and snake_case, so changing any string leaves values saved
     * under the old name unread.
     */
    val storedVersionKey = intPreferencesKey("q42Version")
    val inviteExplainerShownKey = booleanPreferencesKey("invite_explainer_shown")
    val gameExplainerShownKey = booleanPreferencesKey("game_explainer_shown")
    val gameDivideEquallyExplainerShownKey = booleanPreferencesKey("game_divide_equally_explainer_shown")
    val isOnboardingShownKey = booleanPreferencesKey("isOnboardingShown")
    val isNewAccountOverlayShownKey = booleanPreferencesKey("isNewAccountOverlayShown")
    val isOnboardingWelcomeShownForCurrentUserKey =
        booleanPreferencesKey("isOnboardingWelcomeShownForCurrentUser")

    val isQuizOnboardingShownKey = booleanPreferencesKey("isQuizOnboardingShown")
    val isLoggedInWithGoogleSignInKey = booleanPreferencesKey("isLoggedInWithGoogleSignIn")

    val loggedInEmailAddressKey = stringPreferencesKey("loggedInEmailAddress")
    /**
     * Unlike its flag-like name suggests, this key holds a set of strings, not a boolean.
     */
    val isPoolWinnerDialogShownKey = stringSetPreferencesKey("isPoolWinnerDialogShown")
    val isGameVideoShownKey = booleanPreferencesKey("isGameVideoShown")
}

/*
 * Records whether the user signed in with Google, under the Google sign-in key in mutable
 * preferences.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIsUserSignedInWithGoogle(isUserSignedInWithGoogle: Boolean) {
    this[AppSettingsKeys.isLoggedInWithGoogleSignInKey] = isUserSignedInWithGoogle
}

/*
 * Forwards the Google sign-in flag from each preferences snapshot to the wrapped collector; null
 * means the key was never stored.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsUserSignedInWithGoogleCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppSettingsKeys.isLoggedInWithGoogleSignInKey])
    }
}

/*
 * Nullable Boolean flow of the Google sign-in flag, produced by collecting the preferences flow
 * through IsUserSignedInWithGoogleCollector on every collection.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserSignedInWithGoogleFlow(
    private val preferencesFlow: Flow<Preferences>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        preferencesFlow.collect(IsUserSignedInWithGoogleCollector(collector))
    }
}

/*
 * Exposes the welcome-shown-for-current-user flag as a flow by reading that key from each upstream
 * preferences snapshot, null if unset.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingWelcomeShownForCurrentUserFlow(
  private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    // Upstream errors reach the collector unchanged because nothing here catches them.
    upstream.collect { preferences ->
      collector.emit(preferences[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey])
    }
  }
}

/*
 * Maps every emitted preferences snapshot to the onboarding-shown flag, and a missing key comes
 * through as null.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingShownFlow(
  private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    // Emissions keep the upstream order exactly.
    upstream.collect { preferences ->
      collector.emit(preferences[AppSettingsKeys.isOnboardingShownKey])
    }
  }
}

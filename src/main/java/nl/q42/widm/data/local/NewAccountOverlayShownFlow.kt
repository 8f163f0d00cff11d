/*
 * Reads the new-account-overlay flag from every preferences snapshot the upstream flow emits,
 * yielding null when the key is absent.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewAccountOverlayShownFlow(
  private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
  /**
   * Each call to collect starts a fresh collection of the upstream flow.
   */
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    upstream.collect { preferences ->
      collector.emit(preferences[AppSettingsKeys.isNewAccountOverlayShownKey])
    }
  }
}

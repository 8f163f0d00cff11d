/*
 * Turns each upstream preferences snapshot into the game-video flag, which is null while the key
 * is unset.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameVideoShownFlow(
  private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    // Emits once per snapshot, so repeated equal values are not filtered out.
    upstream.collect { preferences ->
      collector.emit(preferences[AppSettingsKeys.isGameVideoShownKey])
    }
  }
}

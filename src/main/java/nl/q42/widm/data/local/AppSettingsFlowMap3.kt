/*
 * Exposes a Preferences flow as a Boolean flow. Each collect runs the source through
 * AppSettingsFlowMap3Collector, which emits the gameDivideEquallyExplainerShownKey value for every
 * update.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences

internal class AppSettingsFlowMap3(
  private val source: kotlinx.coroutines.flow.Flow<Preferences>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
  override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
    source.collect(AppSettingsFlowMap3Collector(collector))
  }
}

/*
 * Exposes a DataStore Preferences flow as a Boolean flow. Each collect runs the source once and
 * routes every Preferences value through an AppSettingsFlowMap2Collector that wraps the downstream
 * collector.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences

internal class AppSettingsFlowMap2(
  private val source: kotlinx.coroutines.flow.Flow<Preferences>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
  override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
    source.collect(AppSettingsFlowMap2Collector(collector))
  }
}

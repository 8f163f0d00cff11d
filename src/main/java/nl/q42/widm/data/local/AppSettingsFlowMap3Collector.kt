/*
 * Sits between the Preferences source and a Boolean collector, turning each Preferences snapshot
 * into the stored divide-equally explainer flag.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences

internal class AppSettingsFlowMap3Collector(
  private val `$collector`: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
  override suspend fun emit(`value`: Preferences) {
    val preferences: Preferences = value
    // A missing key reads as false, so a fresh store reports the explainer as not yet shown. Every
    // snapshot emits, even when this flag is unchanged.
    val gameDivideEquallyExplainerShown: Boolean = preferences[AppSettingsKeys.gameDivideEquallyExplainerShownKey] ?: false
    `$collector`.emit(gameDivideEquallyExplainerShown)
  }
}

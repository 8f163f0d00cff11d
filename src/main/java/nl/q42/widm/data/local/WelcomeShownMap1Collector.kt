/*
 * Reads the current-user onboarding-welcome key from each Preferences snapshot and forwards that
 * flag downstream, or null when the key is unset.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WelcomeShownMap1Collector(
    private val downstream: FlowCollector<Boolean?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val value2 = value[AppSettingsKeys.isOnboardingWelcomeShownForCurrentUserKey]
        this.downstream.emit(value2)
    }
}

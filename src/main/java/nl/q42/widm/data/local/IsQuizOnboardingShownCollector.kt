/*
 * Forwards the quiz onboarding flag from each preferences snapshot, emitting null when the key has
 * never been written.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsQuizOnboardingShownCollector(
    private val collector: FlowCollector<Boolean?>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppSettingsKeys.isQuizOnboardingShownKey])
    }
}

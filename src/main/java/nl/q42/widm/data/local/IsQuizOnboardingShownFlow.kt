/*
 * Nullable Boolean flow of the quiz onboarding flag; each collection subscribes to the preferences
 * flow and relays one value per snapshot.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsQuizOnboardingShownFlow(
    private val preferencesFlow: Flow<Preferences>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        preferencesFlow.collect(IsQuizOnboardingShownCollector(collector))
    }
}

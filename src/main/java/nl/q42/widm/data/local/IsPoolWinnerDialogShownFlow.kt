/*
 * Gives a Boolean flow for one pool: each collection collects the preferences flow through
 * IsPoolWinnerDialogShownCollector, so every preferences emission produces one Boolean.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsPoolWinnerDialogShownFlow(
    private val preferencesFlow: Flow<Preferences>,
    private val poolId: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        preferencesFlow.collect(IsPoolWinnerDialogShownCollector(collector, poolId))
    }
}

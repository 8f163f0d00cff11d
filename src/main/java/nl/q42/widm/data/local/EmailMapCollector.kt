/*
 * Reads the logged-in email key from each Preferences snapshot and forwards it downstream, or null
 * when the key is unset.
 */
package nl.q42.widm.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EmailMapCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val value2 = value[AppSettingsKeys.loggedInEmailAddressKey]
        this.downstream.emit(value2)
    }
}

/*
 * Turns each incoming value into a non-null Boolean for the downstream collector, with null
 * becoming false.
 */
package nl.q42.widm.data.local

import kotlinx.coroutines.flow.FlowCollector

class WelcomeShownMap2Collector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a Boolean makes this cast throw ClassCastException.
        val value2 = value as Boolean?
        val boolean = (value2 ?: false)
        this.downstream.emit(boolean)
    }
}

/*
 * Stores field 1's value, cast to Boolean, into the shared ref; other field numbers are ignored.
 */
package pbandk.wkt

import kotlin.jvm.internal.Ref

internal class DecodeWithImplUnknownFields7(private val value: Ref.BooleanRef) : (Any, Any) -> Unit {

    override fun invoke(fieldNumber: Any, actualValue: Any) {
        when ((fieldNumber as Number).toInt()) {
            1 -> value.element = actualValue as Boolean
        }
    }
}

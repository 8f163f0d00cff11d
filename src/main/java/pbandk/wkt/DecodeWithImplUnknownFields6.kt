/*
 * Stores field 1's value, cast to Int, into the shared ref; other field numbers are ignored.
 */
package pbandk.wkt

import kotlin.jvm.internal.Ref

internal class DecodeWithImplUnknownFields6(private val value: Ref.IntRef) : (Any, Any) -> Unit {

    override fun invoke(fieldNumber: Any, actualValue: Any) {
        when ((fieldNumber as Number).toInt()) {
            1 -> value.element = actualValue as Int
        }
    }
}

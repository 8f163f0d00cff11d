/*
 * Puts field 1 into the shared email holder; other numbers are ignored, and a non-String value
 * throws ClassCastException.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class EmailFieldDecoder(
    private val email: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> email.element = _fieldValue as String
        }
    }
}

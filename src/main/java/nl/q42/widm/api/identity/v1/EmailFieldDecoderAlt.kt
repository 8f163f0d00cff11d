/*
 * Casts field 1 to String and stores it as the email; any other field number leaves the holder
 * untouched.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class EmailFieldDecoderAlt(
    private val email: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> email.element = _fieldValue as String
        }
    }
}

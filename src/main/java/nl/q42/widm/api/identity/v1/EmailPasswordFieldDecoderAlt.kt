/*
 * Casts field 1 to the email and field 2 to the password, writing into holders shared with whoever
 * created this decoder; other numbers are ignored.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class EmailPasswordFieldDecoderAlt(
    private val email: Ref.ObjectRef<String>,
    private val password: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> email.element = _fieldValue as String
            2 -> password.element = _fieldValue as String
        }
    }
}

/*
 * Maps field 1 to the old password and field 2 to the new one, each cast to String; unknown field
 * numbers leave both holders unchanged.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class PasswordResetFieldDecoder(
    private val oldPassword: Ref.ObjectRef<String>,
    private val newPassword: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> oldPassword.element = _fieldValue as String
            2 -> newPassword.element = _fieldValue as String
        }
    }
}

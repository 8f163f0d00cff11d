/*
 * Writes field 1 to the email holder and field 2 to the token holder; a non-String value for
 * either throws ClassCastException.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class EmailTokenFieldDecoder(
    private val email: Ref.ObjectRef<String>,
    private val token: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> email.element = _fieldValue as String
            2 -> token.element = _fieldValue as String
        }
    }
}

/*
 * Fills the shared email and password holders from fields 1 and 2; unknown numbers are skipped,
 * and a repeated field overwrites the earlier value.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class EmailPasswordFieldDecoder(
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

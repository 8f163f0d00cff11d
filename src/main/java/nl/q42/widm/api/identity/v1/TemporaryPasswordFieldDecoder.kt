/*
 * Routes field 1 to the credentials, field 2 to the temporary password string and field 3 to the
 * user state; other numbers are ignored, and a wrongly typed value throws ClassCastException.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class TemporaryPasswordFieldDecoder(
    private val credentials: Ref.ObjectRef<ApiCredentials>,
    private val temporaryPassword: Ref.ObjectRef<String>,
    private val userState: Ref.ObjectRef<UserState>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> credentials.element = _fieldValue as ApiCredentials
            2 -> temporaryPassword.element = _fieldValue as String
            3 -> userState.element = _fieldValue as UserState
        }
    }
}

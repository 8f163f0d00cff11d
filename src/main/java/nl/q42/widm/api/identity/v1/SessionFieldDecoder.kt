/*
 * Fills the credentials holder from field 1 and the user state holder from field 2; numbers beyond
 * these are skipped, and a mistyped value throws ClassCastException.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class SessionFieldDecoder(
    private val credentials: Ref.ObjectRef<ApiCredentials>,
    private val userState: Ref.ObjectRef<UserState>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> credentials.element = _fieldValue as ApiCredentials
            2 -> userState.element = _fieldValue as UserState
        }
    }
}

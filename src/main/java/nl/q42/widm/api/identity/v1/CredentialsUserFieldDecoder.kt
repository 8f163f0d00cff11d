/*
 * Stores each decoded field in a shared holder by field number: 1 the credentials, 2 the user id,
 * 3 the user state. Other numbers are skipped, and a mistyped value throws ClassCastException.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class CredentialsUserFieldDecoder(
    private val credentials: Ref.ObjectRef<ApiCredentials>,
    private val userId: Ref.ObjectRef<String>,
    private val userState: Ref.ObjectRef<UserState>,
) : Function2<Int, Any, Unit> {
    override operator fun invoke(fieldNumber: Int, _fieldValue: Any) {
        when (fieldNumber) {
            1 -> credentials.element = _fieldValue as ApiCredentials
            2 -> userId.element = _fieldValue as String
            3 -> userState.element = _fieldValue as UserState
        }
    }
}

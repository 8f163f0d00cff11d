/*
 * Field 1 becomes the ApiCredentials and field 2 the UserState, both in holders shared with the
 * creator; a later call with the same number overwrites the earlier value.
 */
package nl.q42.widm.api.identity.v1

import kotlin.jvm.internal.Ref

internal class SessionFieldDecoderAlt(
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

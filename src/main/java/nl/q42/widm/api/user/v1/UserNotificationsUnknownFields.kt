/*
 * Callback that sorts decoded fields by number: field 1 is cast into the UserEpisodeResult holder,
 * field 2 into the String holder, and any other number is ignored.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

class UserNotificationsUnknownFields(
    private val userEpisodeResult: Ref.ObjectRef<UserEpisodeResult>,
    private val userId: Ref.ObjectRef<String>,
) : Function2<Int, Any, Unit> {
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
  when (fieldNumber) {
    1 -> userEpisodeResult.element = fieldValue as UserEpisodeResult
    2 -> userId.element = fieldValue as String
  }
}
}

package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields1 : Function2<Int, Any, Unit> {
    private val userId : Ref.ObjectRef<String?>
    private val profile : Ref.ObjectRef<UserProfile?>
    /**
     * Unlisted field numbers are ignored; a repeated number overwrites the earlier value, so the
     * last one wins.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> userId.element = fieldValue as String
        2 -> profile.element = fieldValue as UserProfile
      }
    }
    constructor(userId: Ref.ObjectRef<String?>, profile: Ref.ObjectRef<UserProfile?>) {
      this.userId = userId
      this.profile = profile
    }
}

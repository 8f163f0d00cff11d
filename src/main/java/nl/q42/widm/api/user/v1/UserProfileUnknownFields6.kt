package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields6 : Function2<Int, Any, Unit> {
    private val avatarPath : Ref.ObjectRef<String?>
    /**
     * Only field 1 is kept; a later field 1 replaces the earlier path.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> avatarPath.element = fieldValue as String
      }
    }
    constructor(avatarPath: Ref.ObjectRef<String?>) {
      this.avatarPath = avatarPath
    }
}

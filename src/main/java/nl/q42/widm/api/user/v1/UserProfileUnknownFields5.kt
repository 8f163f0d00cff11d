package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserProfileUnknownFields5 : Function2<Int, Any, Unit> {
    private val claimId : Ref.ObjectRef<String?>
    /**
     * Only field 1 is stored; others are ignored, and a repeated 1 replaces the earlier id.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> claimId.element = fieldValue as String
      }
    }
    constructor(claimId: Ref.ObjectRef<String?>) {
      this.claimId = claimId
    }
}

package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserQuestionUnknownFields1 : Function2<Int, Any, Unit> {
    private val episodeId : Ref.IntRef
    private val choiceId : Ref.ObjectRef<String?>
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        // Unboxes the value; a non-Int throws ClassCastException. If field 1 never arrives,
        // episodeId keeps its prior value.
        1 -> episodeId.element = fieldValue as Int
        2 -> choiceId.element = fieldValue as String
      }
    }
    constructor(episodeId: Ref.IntRef, choiceId: Ref.ObjectRef<String?>) {
      this.episodeId = episodeId
      this.choiceId = choiceId
    }
}

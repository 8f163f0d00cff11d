package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserQuestionUnknownFields2 : Function2<Int, Any, Unit> {
    private val episodeId : Ref.IntRef
    private val choiceId : Ref.ObjectRef<String?>
    /**
     * Fields absent from the input leave their holders untouched, so the caller's initial values
     * remain.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> episodeId.element = fieldValue as Int
        2 -> choiceId.element = fieldValue as String
      }
    }
    constructor(episodeId: Ref.IntRef, choiceId: Ref.ObjectRef<String?>) {
      this.episodeId = episodeId
      this.choiceId = choiceId
    }
}

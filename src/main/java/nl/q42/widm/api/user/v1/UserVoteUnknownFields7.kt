package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserVoteUnknownFields7 : Function2<Int, Any, Unit> {
    private val value : Ref.IntRef
    private val key : Ref.ObjectRef<String?>
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> key.element = fieldValue as String
        2 -> value.element = fieldValue as Int
      }
    }
    /**
     * Value comes before key here, the reverse of their field numbers 2 and 1.
     */
    constructor(value: Ref.IntRef, key: Ref.ObjectRef<String?>) {
      this.value = value
      this.key = key
    }
}

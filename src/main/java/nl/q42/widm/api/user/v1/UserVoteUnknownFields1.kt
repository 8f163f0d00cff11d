package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserVoteUnknownFields1 : Function2<Int, Any, Unit> {
    private val result : Ref.ObjectRef<UserEpisodeResult?>
    /**
     * Only field 1 is stored; a non-UserEpisodeResult value throws ClassCastException.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> result.element = fieldValue as UserEpisodeResult
      }
    }
    constructor(result: Ref.ObjectRef<UserEpisodeResult?>) {
      this.result = result
    }
}

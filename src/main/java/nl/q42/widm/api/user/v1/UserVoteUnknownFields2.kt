/*
 * Collects four decoded fields into caller-owned holders: two Int fields go into IntRef holders
 * and two message-typed fields go into ObjectRef holders. The caller passes in the holders, runs
 * this callback once per field, then reads the holders; numbers above 4 are ignored.
 */
package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserVoteUnknownFields2 : Function2<Int, Any, Unit> {
    private val episodeId : Ref.IntRef
    private val score : Ref.IntRef
    private val status : Ref.ObjectRef<UserEpisodeResultStatus?>
    private val finalResult : Ref.ObjectRef<FinalUserResult?>
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        // The as Int cast unboxes the value, so a value that is not an Int throws
        // ClassCastException.
        1 -> episodeId.element = fieldValue as Int
        2 -> score.element = fieldValue as Int
        3 -> status.element = fieldValue as UserEpisodeResultStatus
        4 -> finalResult.element = fieldValue as FinalUserResult
      }
    }
    constructor(
      episodeId: Ref.IntRef,
      score: Ref.IntRef,
      status: Ref.ObjectRef<UserEpisodeResultStatus?>,
      finalResult: Ref.ObjectRef<FinalUserResult?>
    ) {
      this.episodeId = episodeId
      this.score = score
      this.status = status
      this.finalResult = finalResult
    }
}

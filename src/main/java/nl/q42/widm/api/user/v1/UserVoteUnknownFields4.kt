package nl.q42.widm.api.user.v1

import kotlin.jvm.internal.Ref

// Stores a decoded field value in the holder that matches its field number.
internal class UserVoteUnknownFields4 : Function2<Int, Any, Unit> {
    private val vote : Ref.ObjectRef<EpisodeVote?>
    /**
     * Field 1 is the only one stored; repeats overwrite and other numbers are ignored.
     */
    override fun invoke(fieldNumber: Int, fieldValue: Any) {
      when (fieldNumber) {
        1 -> vote.element = fieldValue as EpisodeVote
      }
    }
    constructor(vote: Ref.ObjectRef<EpisodeVote?>) {
      this.vote = vote
    }
}

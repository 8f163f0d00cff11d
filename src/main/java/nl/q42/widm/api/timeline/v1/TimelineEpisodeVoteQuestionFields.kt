/*
 * Assigns episode id, vote and question to shared references by field number; a later value for
 * the same number overwrites the earlier one.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref

internal class TimelineEpisodeVoteQuestionFields(
  val episodeId: Ref.IntRef,
  val vote: Ref.ObjectRef<TimeLineItemVote?>,
  val question: Ref.ObjectRef<TimeLineItemQuestion?>,
) : Function2<Int, Any, Unit> {
  override fun invoke(fieldNumber: Int, fieldValue: Any) {
    when (fieldNumber) {
      1 -> this.episodeId.element = fieldValue as Int
      2 -> this.vote.element = fieldValue as TimeLineItemVote
      3 -> this.question.element = fieldValue as TimeLineItemQuestion?
    }
  }
}

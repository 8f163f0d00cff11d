/*
 * Stores each incoming field value in a shared reference chosen by its field number, so the caller
 * can read candidate id, points and state afterwards.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref

internal class TimelineCandidateVoteFields(
  val pointsVoted: Ref.IntRef,
  val candidateId: Ref.ObjectRef<String?>,
  val state: Ref.ObjectRef<TimeLineCandidateState?>,
) : Function2<Int, Any, Unit> {
  override fun invoke(fieldNumber: Int, fieldValue: Any) {
    when (fieldNumber) {
      1 -> this.candidateId.element = fieldValue as String?
      2 -> this.pointsVoted.element = fieldValue as Int
      3 -> this.state.element = fieldValue as TimeLineCandidateState?
    }
  }
}

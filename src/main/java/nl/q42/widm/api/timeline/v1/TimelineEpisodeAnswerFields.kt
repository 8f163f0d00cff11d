/*
 * Routes each field number to its shared reference, so the caller can build an episode answer from
 * the values once every field has been delivered.
 */
package nl.q42.widm.api.timeline.v1

import kotlin.jvm.internal.Ref

internal class TimelineEpisodeAnswerFields(
  val episodeHasQuestion: Ref.BooleanRef,
  val questionText: Ref.ObjectRef<String?>,
  val answeredChoiceId: Ref.ObjectRef<String?>,
  val isCorrect: Ref.ObjectRef<Boolean?>,
  val isInvalid: Ref.ObjectRef<Boolean?>,
  val score: Ref.ObjectRef<Int?>,
  val answeredChoiceText: Ref.ObjectRef<String?>,
) : Function2<Int, Any, Unit> {
  override fun invoke(fieldNumber: Int, fieldValue: Any) {
    when (fieldNumber) {
      // Only field 1 is cast to a non-null type; fields 2 to 7 accept null, and unknown numbers
      // are skipped.
      1 -> this.episodeHasQuestion.element = fieldValue as Boolean
      2 -> this.questionText.element = fieldValue as String?
      3 -> this.answeredChoiceId.element = fieldValue as String?
      4 -> this.isCorrect.element = fieldValue as Boolean?
      5 -> this.isInvalid.element = fieldValue as Boolean?
      6 -> this.score.element = fieldValue as Int?
      7 -> this.answeredChoiceText.element = fieldValue as String?
    }
  }
}

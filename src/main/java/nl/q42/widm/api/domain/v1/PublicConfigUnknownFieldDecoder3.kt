/*
 * Copies the fields of a question-state message into holders the caller owns, with each later
 * value replacing the earlier one.
 */
package nl.q42.widm.api.domain.v1

import kotlin.jvm.internal.Ref
import pbandk.wkt.Timestamp

internal class PublicConfigUnknownFieldDecoder3 (
    private val episodeId: Ref.IntRef,
    private val stage: Ref.ObjectRef<QuestionStage?>,
    private val questionAnswerDeadline: Ref.ObjectRef<Timestamp?>,
    private val question: Ref.ObjectRef<EpisodeQuestion?>,
    private val questionNotificationSchedule: Ref.ObjectRef<QuestionNotificationSchedule?>
) : (Int, Any) -> Unit { 
    /**
     * Field 3 has no branch, so its value is dropped like any other unlisted number. A cast throws
     * if a value's type does not match.
     */
    override fun invoke(fieldNum: Int, fieldVal: Any) {
        when (fieldNum) {
            1 -> episodeId.element = fieldVal as Int
            2 -> stage.element = fieldVal as QuestionStage
            4 -> questionAnswerDeadline.element = fieldVal as Timestamp
            5 -> question.element = fieldVal as EpisodeQuestion
            6 -> questionNotificationSchedule.element = fieldVal as QuestionNotificationSchedule
        }
    }
}

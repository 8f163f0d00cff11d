/*
 * Represents a protobuf message for an episode's current question and converts it to and from its
 * wire form through pbandk. The companion's decodeWith reads each known field number into a local
 * variable, collects the remaining fields as unknown fields, and then builds an immutable
 * instance. The companion's descriptor lists the five fields with their numbers, types and JSON
 * names. The instance descriptor returns that same object, so encoding and decoding share one
 * field table. The plus operator merges two instances of this message.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/**
 * Every property has a default, so an empty message decodes to the same value as defaultInstance.
 */
@Export
public data class CurrentQuestion(
    public val episodeId: Int = 0,
    public val stage: QuestionStage = QuestionStage.fromValue(0),
    public val questionAnswerDeadline: Timestamp? = null,
    public val questionNotificationSchedule: QuestionNotificationSchedule? = null,
    public val question: EpisodeQuestion? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Scalar fields come from the other message; nested messages and unknown fields are merged.
    override operator fun plus(other: Message?): CurrentQuestion {
        // A null argument, or a message of any other type, leaves the receiver unchanged.
        val otherQuestion = other as? CurrentQuestion ?: return this
        // Starting from a copy of the other message means its scalars always win, even when they
        // hold defaults. For example, an episodeId of 7 merged with one of 0 gives 0. When this
        // side's nested message is null, the other's is taken as is. Duplicate unknown-field
        // numbers keep the other side's entry.
        return otherQuestion.copy(
            questionAnswerDeadline = questionAnswerDeadline?.plus(otherQuestion.questionAnswerDeadline)
                ?: otherQuestion.questionAnswerDeadline,
            questionNotificationSchedule = questionNotificationSchedule?.plus(otherQuestion.questionNotificationSchedule)
                ?: otherQuestion.questionNotificationSchedule,
            question = question?.plus(otherQuestion.question) ?: otherQuestion.question,
            unknownFields = unknownFields + otherQuestion.unknownFields
        )
    }

    override val descriptor: MessageDescriptor<CurrentQuestion>
        get() = Companion.descriptor

    /**
     * The size is computed once, on first access. Every property is a val, so the cached value
     * stays correct for the instance's lifetime.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<CurrentQuestion> {
        public val defaultInstance: CurrentQuestion by lazy { CurrentQuestion() }

        override fun decodeWith(u: MessageDecoder): CurrentQuestion {
            // The locals start at proto3 defaults, so fields missing from the input keep them. A
            // field that appears more than once keeps its last assigned value.
            var episodeId: Int = 0
            var stage: QuestionStage = QuestionStage.fromValue(0)
            var questionAnswerDeadline: Timestamp? = null
            var questionNotificationSchedule: QuestionNotificationSchedule? = null
            var question: EpisodeQuestion? = null

            // The decoder hands over each field value already decoded by its descriptor type.
            val unknownFields = u.readMessage(this) { fieldNum: Int, fieldValue: Any ->
                when (fieldNum) {
                    // Each cast matches the type declared for that number in the descriptor below.
                    // Numbers 5 and 6 map to question and schedule, which differs from the
                    // property order.
                    1 -> episodeId = fieldValue as Int
                    2 -> stage = fieldValue as QuestionStage
                    4 -> questionAnswerDeadline = fieldValue as Timestamp
                    5 -> question = fieldValue as EpisodeQuestion
                    6 -> questionNotificationSchedule = fieldValue as QuestionNotificationSchedule
                    else -> Unit
                }
            }

            // The unknownFields map returned by readMessage holds every field number that the when
            // did not claim.
            return CurrentQuestion(
                episodeId = episodeId,
                stage = stage,
                questionAnswerDeadline = questionAnswerDeadline,
                questionNotificationSchedule = questionNotificationSchedule,
                question = question,
                unknownFields = unknownFields
            )
        }

        /**
         * Fields refer back through this::descriptor as a property reference, so building the list
         * does not read descriptor while it is still being initialized.
         */
        override val descriptor: MessageDescriptor<CurrentQuestion> by lazy {
            val messageClass = CurrentQuestion::class
            // The episode_id and stage fields have no presence tracking, so a zero value cannot be
            // told apart from an absent one. The three message fields are nullable and can be
            // absent.
            MessageDescriptor(
                fullName = "domain.v1.CurrentQuestion",
                messageClass = messageClass,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "episode_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        value = CurrentQuestion::episodeId,
                        jsonName = "episodeId"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "stage",
                        number = 2,
                        type = FieldDescriptor.Type.Enum(enumCompanion = QuestionStage, hasPresence = false),
                        value = CurrentQuestion::stage,
                        jsonName = "stage"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "question_answer_deadline",
                        number = 4,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp),
                        value = CurrentQuestion::questionAnswerDeadline,
                        jsonName = "questionAnswerDeadline"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "question",
                        number = 5,
                        type = FieldDescriptor.Type.Message(messageCompanion = EpisodeQuestion),
                        value = CurrentQuestion::question,
                        jsonName = "question"
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "question_notification_schedule",
                        number = 6,
                        type = FieldDescriptor.Type.Message(messageCompanion = QuestionNotificationSchedule),
                        value = CurrentQuestion::questionNotificationSchedule,
                        jsonName = "questionNotificationSchedule"
                    ),
                )
            )
        }
    }
}

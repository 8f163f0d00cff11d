/*
 * Holds two optional reminder timestamps as a pbandk protobuf message, along with any fields the
 * decoder did not recognize. decodeWith reads fields 1 and 2 into local variables through the
 * decoder callback and then builds one instance. The lazy descriptor maps those field numbers to
 * the properties for encoding and JSON names. plus merges two instances field by field.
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
 * Scheduled times for two question reminder notifications.
 */
@Export
public data class QuestionNotificationSchedule(
    public val questionReminder1: Timestamp? = null,
    public val questionReminder2: Timestamp? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * If other is null or another message type, this is returned unchanged. Otherwise each
     * reminder merges through Timestamp.plus when this side is set and takes the other's value
     * when this side is null. Unknown fields are combined, and the other's entry wins on a shared
     * key.
     */
    override operator fun plus(other: Message?): QuestionNotificationSchedule = (other as? QuestionNotificationSchedule)?.let {
        it.copy(
            questionReminder1 = questionReminder1?.plus(it.questionReminder1) ?: it.questionReminder1,
            questionReminder2 = questionReminder2?.plus(it.questionReminder2) ?: it.questionReminder2,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    override val descriptor: MessageDescriptor<QuestionNotificationSchedule> get() = Companion.descriptor

    /**
     * Computed on first access and then cached for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<QuestionNotificationSchedule> {

        public val defaultInstance: QuestionNotificationSchedule by lazy { QuestionNotificationSchedule() }

        /**
         * A missing field stays null. A repeated field number keeps its last value because the
         * variable is overwritten. Numbers other than 1 and 2 fall through the when and come back
         * in the map returned by readMessage.
         */
        override fun decodeWith(u: MessageDecoder): QuestionNotificationSchedule {
            var questionReminder1: Timestamp? = null
            var questionReminder2: Timestamp? = null

            val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                when (_fieldNumber) {
                    1 -> questionReminder1 = _fieldValue as Timestamp
                    2 -> questionReminder2 = _fieldValue as Timestamp
                }
            }
            return QuestionNotificationSchedule(questionReminder1, questionReminder2, unknownFields)
        }

        /**
         * Each field points back through a property reference rather than a value, so it can refer
         * to this descriptor while the descriptor is still being built.
         */
        override val descriptor: MessageDescriptor<QuestionNotificationSchedule> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.QuestionNotificationSchedule",
                messageClass = QuestionNotificationSchedule::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_reminder_1",
                        number = 1,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp),
                        jsonName = "questionReminder1",
                        value = QuestionNotificationSchedule::questionReminder1
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_reminder_2",
                        number = 2,
                        type = FieldDescriptor.Type.Message(messageCompanion = Timestamp),
                        jsonName = "questionReminder2",
                        value = QuestionNotificationSchedule::questionReminder2
                    )
                )
            )
        }
    }
}

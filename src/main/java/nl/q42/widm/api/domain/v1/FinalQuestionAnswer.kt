/*
 * Defines a protobuf message, read and written through the pbandk library, that records the
 * correct choice id of a final question and whether the question was marked invalid. decodeWith
 * reads fields by number into local defaults, then builds the instance. Fields it does not match
 * are kept in unknownFields. The lazy companion descriptor maps each property to its field number
 * and JSON name for encoding. plus merges two instances of this message.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor

@Export
data class FinalQuestionAnswer(
    val questionMarkedInvalid: Boolean = false,
    val correctChoiceId: String? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : Message {
    // Takes the other message, falling back to this choice id when the other has none, and joins unknown fields
    override operator fun plus(other: Message?): FinalQuestionAnswer = (other as? FinalQuestionAnswer)?.let {
        // Example: this has choice "a" and other has null, so the result has "a".
        // questionMarkedInvalid always comes from other, even when false. For clashing unknown
        // field numbers, other's entries win.
        it.copy(
            correctChoiceId = it.correctChoiceId ?: correctChoiceId,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    override val descriptor: MessageDescriptor<nl.q42.widm.api.domain.v1.FinalQuestionAnswer>
        get() = Companion.descriptor

    /**
     * Computed once per instance, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<nl.q42.widm.api.domain.v1.FinalQuestionAnswer> {
        val defaultInstance by lazy { nl.q42.widm.api.domain.v1.FinalQuestionAnswer() }
        override fun decodeWith(u: MessageDecoder): nl.q42.widm.api.domain.v1.FinalQuestionAnswer {
            // These defaults stay when a field is absent from the input.
            var questionMarkedInvalid = false
            var correctChoiceId: String? = null
            // Field numbers match the descriptor below
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // If a field number repeats, the last value read overwrites the earlier one.
                    2 -> correctChoiceId = fieldValue as String
                    3 -> questionMarkedInvalid = fieldValue as Boolean
                }
            }
            return nl.q42.widm.api.domain.v1.FinalQuestionAnswer(questionMarkedInvalid, correctChoiceId, unknownFields)
        }

        override val descriptor: MessageDescriptor<nl.q42.widm.api.domain.v1.FinalQuestionAnswer> by lazy {
            MessageDescriptor(
                "domain.v1.FinalQuestionAnswer",
                nl.q42.widm.api.domain.v1.FinalQuestionAnswer::class,
                this,
                listOf<FieldDescriptor<nl.q42.widm.api.domain.v1.FinalQuestionAnswer, *>>(
                    FieldDescriptor(
                        messageDescriptor = nl.q42.widm.api.domain.v1.FinalQuestionAnswer.Companion::descriptor,
                        name = "correct_choice_id",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(true),
                        value = nl.q42.widm.api.domain.v1.FinalQuestionAnswer::correctChoiceId,
                        jsonName = "correctChoiceId"
                    ),
                    FieldDescriptor(
                        messageDescriptor = nl.q42.widm.api.domain.v1.FinalQuestionAnswer.Companion::descriptor,
                        name = "question_marked_invalid",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Bool(false),
                        value = nl.q42.widm.api.domain.v1.FinalQuestionAnswer::questionMarkedInvalid,
                        jsonName = "questionMarkedInvalid"
                    )
                )
            )
        }
    }
}

/*
 * Holds one timeline entry's question result as an immutable protobuf message that the pbandk
 * runtime handles. The companion's descriptor lists the seven wire fields with their numbers, JSON
 * names and presence. decodeWith reads those field numbers back into a new instance, and plus
 * merges two instances. Every field except episodeHasQuestion is nullable, and null means the
 * field was absent on the wire.
 */
package nl.q42.widm.api.timeline.v1

@pbandk.Export
data class TimeLineItemQuestion(
    val episodeHasQuestion: Boolean = false,
    val questionText: String? = null,
    val answeredChoiceId: String? = null,
    val answeredChoiceText: String? = null,
    val isInvalid: Boolean? = null,
    val isCorrect: Boolean? = null,
    val score: Int? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    // Fields set in the other message win; unknown fields are combined.
    override operator fun plus(other: pbandk.Message?): TimeLineItemQuestion = (other as? TimeLineItemQuestion)?.let {
        it.copy(
            questionText = other.questionText ?: questionText,
            answeredChoiceId = other.answeredChoiceId ?: answeredChoiceId,
            answeredChoiceText = other.answeredChoiceText ?: answeredChoiceText,
            isInvalid = other.isInvalid ?: isInvalid,
            isCorrect = other.isCorrect ?: isCorrect,
            score = other.score ?: score,
            unknownFields = unknownFields + other.unknownFields
        )
    } ?: this
    override val descriptor get() = Companion.descriptor
    /**
     * Computed only once, on first access, which is valid because the instance never changes.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<TimeLineItemQuestion> {
        /**
         * Shared instance with every field at its default, created on first use.
         */
        val defaultInstance by lazy { TimeLineItemQuestion() }
        override fun decodeWith(u: pbandk.MessageDecoder): TimeLineItemQuestion {
            var episodeHasQuestion = false
            var questionText: String? = null
            var answeredChoiceId: String? = null
            var answeredChoiceText: String? = null
            var isInvalid: Boolean? = null
            var isCorrect: Boolean? = null
            var score: Int? = null

            // The decoder hands over values already typed by the descriptor below, so each cast
            // matches its field's declared type. Field numbers outside 1 to 7 match no branch here
            // and end up in the returned unknown fields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> episodeHasQuestion = fieldValue as Boolean
                    2 -> questionText = fieldValue as String
                    3 -> answeredChoiceId = fieldValue as String
                    // Wire number 4 is isCorrect and 5 is isInvalid, the reverse of the
                    // constructor order. The positional constructor call below follows the
                    // constructor, not the wire numbers.
                    4 -> isCorrect = fieldValue as Boolean
                    5 -> isInvalid = fieldValue as Boolean
                    6 -> score = fieldValue as Int
                    7 -> answeredChoiceText = fieldValue as String
                }
            }
            return TimeLineItemQuestion(
                episodeHasQuestion, questionText, answeredChoiceId, answeredChoiceText,
                isInvalid, isCorrect, score, unknownFields
            )
        }

        /**
         * Lazy because each field descriptor refers back to this descriptor through
         * this::descriptor.
         */
        override val descriptor: pbandk.MessageDescriptor<TimeLineItemQuestion> by lazy {
            val fieldsList = ArrayList<pbandk.FieldDescriptor<TimeLineItemQuestion, *>>(7)
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "episode_has_question",
                number = 1,
                type = pbandk.FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                jsonName = "episodeHasQuestion",
                value = TimeLineItemQuestion::episodeHasQuestion
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "question_text",
                number = 2,
                type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = true),
                jsonName = "questionText",
                value = TimeLineItemQuestion::questionText
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "answered_choice_id",
                number = 3,
                type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = true),
                jsonName = "answeredChoiceId",
                value = TimeLineItemQuestion::answeredChoiceId
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "is_correct",
                number = 4,
                type = pbandk.FieldDescriptor.Type.Primitive.Bool(hasPresence = true),
                jsonName = "isCorrect",
                value = TimeLineItemQuestion::isCorrect
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "is_invalid",
                number = 5,
                type = pbandk.FieldDescriptor.Type.Primitive.Bool(hasPresence = true),
                jsonName = "isInvalid",
                value = TimeLineItemQuestion::isInvalid
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "score",
                number = 6,
                type = pbandk.FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                jsonName = "score",
                value = TimeLineItemQuestion::score
            )
            fieldsList += pbandk.FieldDescriptor(
                messageDescriptor = this::descriptor,
                name = "answered_choice_text",
                number = 7,
                type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = true),
                jsonName = "answeredChoiceText",
                value = TimeLineItemQuestion::answeredChoiceText
            )
            // fullName is the protobuf type name under package timeline.v1 and identifies this
            // message type apart from its Kotlin class.
            pbandk.MessageDescriptor(
                fullName = "timeline.v1.TimeLineItemQuestion",
                messageClass = TimeLineItemQuestion::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}

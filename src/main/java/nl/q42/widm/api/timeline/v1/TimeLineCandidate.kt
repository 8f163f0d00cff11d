/*
 * Defines an immutable protobuf message for the pbandk runtime with three fields: a candidate id,
 * voted points and a TimeLineCandidateState. The companion's decodeWith reads fields by number
 * into local defaults and builds the instance. The lazy descriptor maps each field's number, type
 * and JSON name to a property, so the library can encode, size and print the message. Fields the
 * decoder does not know survive in unknownFields and are joined when two messages are added.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class TimeLineCandidate(
    val candidateId: String = "",
    val pointsVoted: Int = 0,
    val state: TimeLineCandidateState = TimeLineCandidateState.UNSPECIFIED,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's fields and merges the unknown fields of both
    override operator fun plus(other: Message?): TimeLineCandidate =
        (other as? TimeLineCandidate)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    /**
     * Computed once on first access and then cached, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<TimeLineCandidate> get() = Companion.descriptor

    companion object : Message.Companion<TimeLineCandidate> {
        val defaultInstance: TimeLineCandidate by lazy { TimeLineCandidate() }
        override fun decodeWith(u: MessageDecoder): TimeLineCandidate {
            var candidateId = ""
            var pointsVoted = 0
            // fromValue(0) resolves to UNSPECIFIED, so input without field 3 decodes to the same
            // state as the constructor default.
            var state: TimeLineCandidateState = TimeLineCandidateState.fromValue(0)

            // Known fields are picked up by number; everything else ends up in unknownFields
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // These casts rely on the descriptor below, which declares number 1 as String,
                    // 2 as Int32 and 3 as an enum of TimeLineCandidateState. A number repeated in
                    // the input simply overwrites the earlier value.
                    1 -> candidateId = fieldValue as String
                    2 -> pointsVoted = fieldValue as Int
                    3 -> state = fieldValue as TimeLineCandidateState
                }
            }
            return TimeLineCandidate(candidateId, pointsVoted, state, unknownFields)
        }
        /**
         * Lazy because each FieldDescriptor points back to this property through a reference, so
         * the descriptor can name itself before it is built.
         */
        override val descriptor: MessageDescriptor<TimeLineCandidate> by lazy {
            MessageDescriptor(
                fullName = "timeline.v1.TimeLineCandidate",
                messageClass = TimeLineCandidate::class,
                messageCompanion = this@Companion,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "candidate_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "candidateId",
                        value = TimeLineCandidate::candidateId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "points_voted",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "pointsVoted",
                        value = TimeLineCandidate::pointsVoted
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "state",
                        number = 3,
                        type = FieldDescriptor.Type.Enum(enumCompanion = TimeLineCandidateState, hasPresence = false),
                        jsonName = "state",
                        value = TimeLineCandidate::state
                    )
                )
            )
        }
    }
}

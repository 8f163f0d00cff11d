/*
 * Holds a timeline vote as a protobuf message carrying a repeated list of candidates, plus any
 * unrecognized wire fields. decodeWith gathers the candidates as the pbandk decoder reports them.
 * The descriptor declares field number 2 as an unpacked repeated message, so pbandk can encode it,
 * size it and render it as JSON.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class TimeLineItemVote(
    val candidates: List<TimeLineCandidate> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): TimeLineItemVote {
        // Null or any message that is not a vote returns this unchanged.
        other as? TimeLineItemVote ?: return this
        // Candidate lists are joined in order, so [a, b] plus [c] gives [a, b, c]. Unknown fields
        // sharing a number take other's entry.
        return TimeLineItemVote(
            candidates = candidates + other.candidates,
            unknownFields = unknownFields + other.unknownFields
        )
    }

    /**
     * Cached per instance, which is safe because the message never changes after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<TimeLineItemVote>
        get() = Companion.descriptor
    companion object : Message.Companion<TimeLineItemVote> {
        val defaultInstance: TimeLineItemVote by lazy { TimeLineItemVote() }

        override fun decodeWith(u: MessageDecoder): TimeLineItemVote {
            // Stays null until the first candidates field arrives, so a vote without candidates
            // never creates a builder.
            var candidates: ListWithSize.Builder<TimeLineCandidate>? = null

            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Each occurrence of field 2 delivers a sequence of candidates that is
                    // appended. Candidates split across several occurrences end up in one list, in
                    // wire order.
                    2 -> candidates = (candidates ?: ListWithSize.Builder()).apply {
                        @Suppress("UNCHECKED_CAST")
                        this += fieldValue as Sequence<TimeLineCandidate>
                    }
                }
            }

            // fixed turns the builder into the final list; it receives null when no candidates
            // were read.
            return TimeLineItemVote(ListWithSize.Builder.fixed(candidates), unknownFields)
        }

        /**
         * Built once on first access. The field descriptor refers back to it through a property
         * reference, so the lazy value is not read during its own construction.
         */
        override val descriptor: MessageDescriptor<TimeLineItemVote> by lazy {
            MessageDescriptor<TimeLineItemVote>(
                fullName = "timeline.v1.TimeLineItemVote",
                messageClass = TimeLineItemVote::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor<TimeLineItemVote, List<TimeLineCandidate>>(
                        messageDescriptor = this@Companion::descriptor,
                        name = "candidates",
                        number = 2,
                        jsonName = "candidates",
                        type = FieldDescriptor.Type.Repeated<TimeLineCandidate>(
                            valueType = FieldDescriptor.Type.Message<TimeLineCandidate>(
                                messageCompanion = TimeLineCandidate.Companion
                            ),
                            packed = false
                        ),
                        value = TimeLineItemVote::candidates
                    )
                )
            )
        }
    }
}

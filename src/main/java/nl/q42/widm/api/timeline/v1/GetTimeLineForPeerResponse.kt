/*
 * Models the protobuf message timeline.v1.GetTimeLineForPeerResponse as an immutable pbandk
 * message: a repeated list of TimeLineItem and two optional integers, score and molBonus. The
 * companion's descriptor ties each property to its proto field number and JSON name. decodeWith
 * rebuilds an instance from a MessageDecoder and keeps unrecognised fields in unknownFields. plus
 * merges two messages.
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
data class GetTimeLineForPeerResponse(
    val items: List<TimeLineItem> = emptyList(),
    val score: Int? = null,
    val molBonus: Int? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * Follows protobuf merge rules: items are concatenated, and a scalar from other wins only when
     * it is set. For example, merging (score=5, molBonus=2) with (score=null, molBonus=7) gives
     * score 5 and molBonus 7. On a key clash in unknownFields, other's entry wins.
     */
    override operator fun plus(other: Message?): GetTimeLineForPeerResponse {
        // A null or a different message type leaves this message unchanged.
        if (other !is GetTimeLineForPeerResponse) return this
        return other.copy(
            items = items + other.items,
            score = other.score ?: score,
            molBonus = other.molBonus ?: molBonus,
            unknownFields = unknownFields + other.unknownFields
        )
    }

    /**
     * The instance is immutable, so the encoded size is computed once and cached.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<GetTimeLineForPeerResponse> get() = Companion.descriptor

    companion object : Message.Companion<GetTimeLineForPeerResponse> {
        val defaultInstance: GetTimeLineForPeerResponse by lazy { GetTimeLineForPeerResponse() }

        /**
         * hasPresence=true on fields 2 and 3 lets null mean absent, which is separate from an
         * explicit 0.
         */
        override val descriptor: MessageDescriptor<GetTimeLineForPeerResponse> by lazy {
            MessageDescriptor(
                fullName = "timeline.v1.GetTimeLineForPeerResponse",
                messageClass = GetTimeLineForPeerResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "items",
                        number = 1,
                        type = FieldDescriptor.Type.Repeated<TimeLineItem>(
                            valueType = FieldDescriptor.Type.Message(messageCompanion = TimeLineItem.Companion)
                        ),
                        jsonName = "items",
                        value = GetTimeLineForPeerResponse::items
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "score",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                        jsonName = "score",
                        value = GetTimeLineForPeerResponse::score
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "mol_bonus",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                        jsonName = "molBonus",
                        value = GetTimeLineForPeerResponse::molBonus
                    )
                )
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun decodeWith(u: MessageDecoder): GetTimeLineForPeerResponse {
            // Stays null until field 1 first appears, so a message with no items never allocates a
            // builder.
            var items: ListWithSize.Builder<TimeLineItem>? = null
            var score: Int? = null
            var molBonus: Int? = null
            // Collects the known fields; everything else ends up in the returned unknown fields
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated field can arrive in several chunks, and each chunk is appended in
                    // order.
                    1 -> items = (items ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<TimeLineItem> }
                    // If the field occurs more than once, the last value read wins.
                    2 -> score = fieldValue as Int
                    3 -> molBonus = fieldValue as Int
                }
            }

            return GetTimeLineForPeerResponse(
                items = ListWithSize.Builder.fixed(items),
                score = score,
                molBonus = molBonus,
                unknownFields = unknownFields
            )
        }
    }

    /**
     * Written out by hand so every field, unknownFields included, shows in the output.
     */
    override fun toString(): String = "GetTimeLineForPeerResponse(" +
            "items=$items, " +
            "score=$score, " +
            "molBonus=$molBonus, " +
            "unknownFields=$unknownFields)"
}

/*
 * Holds three lists of candidate IDs as a protobuf message and converts it to and from the wire
 * format through pbandk. decodeWith gathers the repeated string fields 1 to 3 into builders and
 * then builds an instance. The lazily built descriptor maps the same numbers to the properties for
 * encoding and JSON. plus merges two results by joining their lists.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class EpisodeResult(
    val eliminatedCandidateIds: List<String> = emptyList(),
    val dropoutCandidateIds: List<String> = emptyList(),
    val returnedCandidateIds: List<String> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Merging keeps list order with this message's IDs first, so [a] + [b] gives [a, b], and
     * duplicates are kept. In unknownFields the other message's entry wins on a shared key. A null
     * or non-EpisodeResult argument returns this unchanged.
     */
    override operator fun plus(other: Message?): EpisodeResult {
        val otherResult = other as? EpisodeResult ?: return this
        return otherResult.copy(
            eliminatedCandidateIds = eliminatedCandidateIds + otherResult.eliminatedCandidateIds,
            dropoutCandidateIds = dropoutCandidateIds + otherResult.dropoutCandidateIds,
            returnedCandidateIds = returnedCandidateIds + otherResult.returnedCandidateIds,
            unknownFields = unknownFields + otherResult.unknownFields
        )
    }
    /**
     * Computed once on first access and reused on later reads.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<EpisodeResult> {
        val defaultInstance by lazy { EpisodeResult() }
        override fun decodeWith(u: MessageDecoder): EpisodeResult {
            // Each builder stays null until its field number appears and then collects every
            // occurrence, since a repeated field may arrive in several chunks.
            var eliminatedCandidateIds: ListWithSize.Builder<String>? = null
            var dropoutCandidateIds: ListWithSize.Builder<String>? = null
            var returnedCandidateIds: ListWithSize.Builder<String>? = null
            // Field numbers other than 1 to 3 fall through the when, and the map returned by
            // readMessage becomes unknownFields.
            val unknownFields = u.readMessage(this) { fieldNum, fieldValue ->
                @Suppress("UNCHECKED_CAST")
                when (fieldNum) {
                    1 -> eliminatedCandidateIds = (eliminatedCandidateIds ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<String> }
                    2 -> dropoutCandidateIds = (dropoutCandidateIds ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<String> }
                    3 -> returnedCandidateIds = (returnedCandidateIds ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<String> }
                }
            }
            return EpisodeResult(ListWithSize.Builder.fixed(eliminatedCandidateIds), ListWithSize.Builder.fixed(dropoutCandidateIds), ListWithSize.Builder.fixed(returnedCandidateIds), unknownFields)
        }

        /**
         * The numbers here must match the branches in decodeWith, or encoding and decoding would
         * disagree about which list a field fills.
         */
        override val descriptor: MessageDescriptor<EpisodeResult> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.EpisodeResult",
                messageClass = EpisodeResult::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "eliminated_candidate_ids",
                        number = 1,
                        type = FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.String(false), false),
                        jsonName = "eliminatedCandidateIds",
                        value = EpisodeResult::eliminatedCandidateIds
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "dropout_candidate_ids",
                        number = 2,
                        type = FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.String(false), false),
                        jsonName = "dropoutCandidateIds",
                        value = EpisodeResult::dropoutCandidateIds
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "returned_candidate_ids",
                        number = 3,
                        type = FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.String(false), false),
                        jsonName = "returnedCandidateIds",
                        value = EpisodeResult::returnedCandidateIds
                    )
                )
            )
        }
    }
}

/*
 * Holds a list of pool summaries as a protobuf message for the pbandk runtime. decodeWith builds
 * an instance from field 1 of the wire data, and plus merges two instances. The lazy descriptor
 * tells the runtime how to encode and size the single repeated field. unknownFields keeps any
 * field numbers this type does not read.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
@Suppress("SpellCheckingInspection")
public data class GetPoolsResponse(
    val pools: List<PoolSummary> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Merges repeated pools and unknown fields when the other message is of the same type
    override operator fun plus(other: Message?): GetPoolsResponse =
        (other as? GetPoolsResponse)?.let {
            // it is the other message, so the result lists this message's pools first and then the
            // other's. When a key is in both maps, the other's unknown field wins. A null or
            // differently typed argument returns this unchanged.
            it.copy(
                pools = pools + other.pools,
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this

    /**
     * Computed from the descriptor on first access, then cached for this instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    @Suppress("DuplicatedCode", "RedundantSuppression")
    public companion object : Message.Companion<GetPoolsResponse> {
        public val defaultInstance: GetPoolsResponse by lazy { GetPoolsResponse() }

        @Suppress("UNCHECKED_CAST")
        override fun decodeWith(u: MessageDecoder): GetPoolsResponse {
            var pools: ListWithSize.Builder<PoolSummary>? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Field 1 can occur many times on the wire. Each occurrence's sequence is
                    // appended to one builder, which stays null if the field never appears.
                    1 -> pools = (pools ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<PoolSummary>
                    }
                }
            }
            return GetPoolsResponse(ListWithSize.Builder.fixed(pools), unknownFields)
        }

        override val descriptor: MessageDescriptor<GetPoolsResponse> by lazy {
            val fields = buildList(1) {
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "pools",
                        number = 1,
                        type = FieldDescriptor.Type.Repeated(valueType = FieldDescriptor.Type.Message(messageCompanion = PoolSummary)),
                        jsonName = "pools",
                        value = GetPoolsResponse::pools
                    )
                )
            }
            MessageDescriptor(
                fullName = "pool.v1.GetPoolsResponse",
                messageCompanion = this,
                messageClass = GetPoolsResponse::class,
                fields = fields
            )
        }
    }
}

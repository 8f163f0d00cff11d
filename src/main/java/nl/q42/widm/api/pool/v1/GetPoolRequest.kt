/*
 * Defines a protobuf message that carries a single string pool id, on the pbandk runtime.
 * decodeWith reads field 1 from a MessageDecoder into a new instance and keeps every other field
 * number in unknownFields. The lazily built descriptor maps field 1 to the proto name pool_id and
 * the JSON name poolId for encoding.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetPoolRequest(
    val poolId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Inside let, it is other, so the result takes other's poolId, and the unknown fields are
     * combined with other's entries winning on a shared key. A null or non-GetPoolRequest argument
     * returns this unchanged.
     */
    override operator fun plus(other: Message?): GetPoolRequest =
        (other as? GetPoolRequest)?.let {
            it.copy(unknownFields = unknownFields + other.unknownFields)
        } ?: this

    /**
     * The default size computation runs once and is cached, which holds only because every
     * property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetPoolRequest> {
        val defaultInstance: GetPoolRequest by lazy { GetPoolRequest() }

        override fun decodeWith(u: MessageDecoder): GetPoolRequest {
            var poolId = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Each occurrence of field 1 overwrites the variable, so the last one in the
                    // input wins.
                    1 -> poolId = fieldValue as String
                }
            }
            return GetPoolRequest(poolId, unknownFields)
        }

        override val descriptor: MessageDescriptor<GetPoolRequest> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.GetPoolRequest",
                messageClass = GetPoolRequest::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<GetPoolRequest, *>>(1).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "poolId",
                            value = GetPoolRequest::poolId
                        )
                    )
                }
            )
        }
    }
}

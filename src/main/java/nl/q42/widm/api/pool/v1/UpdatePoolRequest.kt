/*
 * Defines the pool.v1.UpdatePoolRequest protobuf message for pbandk. It pairs a pool id (field 1)
 * with a name (field 2), both plain strings. The companion holds a lazily created descriptor used
 * for encoding and JSON naming. decodeWith reads a decoder back into a new immutable instance and
 * carries over whatever readMessage returns as unknownFields.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class UpdatePoolRequest(
    val poolId: String = "",
    val name: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merges by taking the other message's fields and combining both sets of unknown fields
    override operator fun plus(other: Message?): UpdatePoolRequest =
        (other as? UpdatePoolRequest)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    /**
     * Delegates to the companion, so all instances share one descriptor object.
     */
    override val descriptor: MessageDescriptor<UpdatePoolRequest> get() = Companion.descriptor
    /**
     * Cached after the first call; a copy made by plus or copy computes its own size again.
     */
    override val protoSize: Int by lazy { super.protoSize }

    @Suppress("DuplicatedCode")
    companion object : Message.Companion<UpdatePoolRequest> {
        /**
         * An instance with an empty pool id, an empty name and no unknown fields, created only
         * when first read.
         */
        val defaultInstance: UpdatePoolRequest by lazy { UpdatePoolRequest() }

        /**
         * The initial capacity of 2 matches the two fields added below.
         */
        override val descriptor: MessageDescriptor<UpdatePoolRequest> by lazy {
            MessageDescriptor(
                "pool.v1.UpdatePoolRequest",
                UpdatePoolRequest::class,
                this,
                ArrayList<FieldDescriptor<UpdatePoolRequest, *>>(2).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "poolId",
                            value = UpdatePoolRequest::poolId
                        )
                    )
                    // Field 2 uses the same name in proto and JSON, and without presence an empty
                    // name is treated as unset.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "name",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "name",
                            value = UpdatePoolRequest::name
                        )
                    )
                }
            )
        }

        /**
         * Locals default to empty strings, so a message with only field 2, for example, decodes to
         * poolId "" and the given name. Repeated occurrences of a number keep the last value read.
         */
        override fun decodeWith(u: MessageDecoder): UpdatePoolRequest {
            var poolId = ""
            var name = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The cast depends on field 1 being declared as a string type in the
                    // descriptor.
                    1 -> poolId = fieldValue as String
                    2 -> name = fieldValue as String
                }
            }
            return UpdatePoolRequest(poolId, name, unknownFields)
        }
    }
}

/*
 * Defines the pool.v1.SetAdminRequest protobuf message for the pbandk runtime. It carries a pool
 * id and a new admin user id as string fields 1 and 2. The companion's lazily built descriptor
 * links each field number and JSON name to its property. decodeWith rebuilds an instance from a
 * decoder and keeps whatever readMessage returns as unknownFields. Instances are immutable, so
 * plus returns a new copy.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class SetAdminRequest(
    val poolId: String = "",
    val newAdminUserId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merges by taking the other message's fields and combining both sets of unknown fields
    override operator fun plus(other: Message?): SetAdminRequest =
        (other as? SetAdminRequest)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    /**
     * Every instance returns the single companion descriptor instead of building its own.
     */
    override val descriptor: MessageDescriptor<SetAdminRequest> get() = Companion.descriptor
    /**
     * The encoded size is computed once per instance on first access; this holds because every
     * property is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    @Suppress("DuplicatedCode")
    companion object : Message.Companion<SetAdminRequest> {
        /**
         * Built on first use, with both strings empty and no unknown fields.
         */
        val defaultInstance: SetAdminRequest by lazy { SetAdminRequest() }

        /**
         * Each field gets a property reference to this descriptor rather than its value, so it can
         * point back to the descriptor while the lazy block is still building it.
         */
        override val descriptor: MessageDescriptor<SetAdminRequest> by lazy {
            MessageDescriptor(
                "pool.v1.SetAdminRequest",
                SetAdminRequest::class,
                this,
                ArrayList<FieldDescriptor<SetAdminRequest, *>>(2).apply {
                    // Field 1 has no presence tracking, so an empty pool id cannot be told apart
                    // from an unset one.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "poolId",
                            value = SetAdminRequest::poolId
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "new_admin_user_id",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "newAdminUserId",
                            value = SetAdminRequest::newAdminUserId
                        )
                    )
                }
            )
        }

        /**
         * Both locals start at their defaults, so a field missing from the input stays an empty
         * string. If a field number appears twice, the later value overwrites the earlier one. The
         * when assigns nothing for numbers other than 1 and 2.
         */
        override fun decodeWith(u: MessageDecoder): SetAdminRequest {
            var poolId = ""
            var newAdminUserId = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The cast relies on the descriptor declaring field 1 as a string.
                    1 -> poolId = fieldValue as String
                    2 -> newAdminUserId = fieldValue as String
                }
            }
            return SetAdminRequest(poolId, newAdminUserId, unknownFields)
        }
    }
}

/*
 * Defines a protobuf message whose only declared field is field 1, a string holding the pool id,
 * on the pbandk runtime. The companion decodes wire data by picking out field 1 and keeping every
 * other field as an unknown field. It also supplies the descriptor that ties field 1 to the name
 * "pool_id" and the JSON key "poolId". Instances read their descriptor from the companion.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class ClearAvatarRequest(
    public val poolId: String = "",
    public override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Merging keeps the other message's fields and combines the unknown fields of both
    public override operator fun plus(other: Message?): ClearAvatarRequest =
        (other as? ClearAvatarRequest)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this

    /**
     * The size is computed on first read and then cached; every property is a val, so the cached
     * value cannot go stale.
     */
    public override val protoSize: Int by lazy { super.protoSize }

    public override val descriptor: MessageDescriptor<ClearAvatarRequest>
        get() = Companion.descriptor

    public companion object : Message.Companion<ClearAvatarRequest> {
        public val defaultInstance: ClearAvatarRequest by lazy { ClearAvatarRequest() }

        public override fun decodeWith(u: MessageDecoder): ClearAvatarRequest {
            // Starts as "" so that input without field 1 decodes to the default, equal to
            // defaultInstance's poolId.
            var poolId: String = ""
            val unknownFields = u.readMessage(this) { fieldNumber: Int, fieldValue: Any ->
                when (fieldNumber) {
                    // Other field numbers fall through and end up in the map readMessage returns;
                    // a repeated field 1 keeps its last value.
                    1 -> poolId = fieldValue as String
                }
            }
            return ClearAvatarRequest(poolId, unknownFields)
        }

        /**
         * The field points back through the property reference this::descriptor rather than a
         * value, so building the field list does not need the descriptor it belongs to.
         */
        public override val descriptor: MessageDescriptor<ClearAvatarRequest> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.ClearAvatarRequest",
                messageClass = ClearAvatarRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pool_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "poolId",
                        value = ClearAvatarRequest::poolId
                    ),
                )
            )
        }
    }
}

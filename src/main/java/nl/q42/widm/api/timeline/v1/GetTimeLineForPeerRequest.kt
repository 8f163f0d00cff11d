/*
 * Defines an immutable protobuf message that carries a user id and a pool id, encoded and decoded
 * through pbandk. The companion's decoder fills wire fields 1 and 2 into the constructor. The
 * companion's lazily built descriptor maps those same field numbers back to the properties for
 * encoding and JSON.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetTimeLineForPeerRequest(
    val userId: String = "",
    val poolId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merging keeps the other message's fields and combines both sets of unknown fields
    override operator fun plus(other: Message?): GetTimeLineForPeerRequest =
        (other as? GetTimeLineForPeerRequest)?.let {
            // Map plus lets the other message's entry win when both hold the same unknown field
            // number; a null or differently typed argument falls through to returning this
            // unchanged.
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this
    override val descriptor get() = Companion.descriptor
    /**
     * Caching works because every property is a read-only val, so the size is computed at most
     * once per instance.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetTimeLineForPeerRequest> {
        val defaultInstance: GetTimeLineForPeerRequest by lazy { GetTimeLineForPeerRequest() }
        override fun decodeWith(u: MessageDecoder): GetTimeLineForPeerRequest {
            var userId = ""
            var poolId = ""
            // Absent fields keep the empty default, and a repeated field number overwrites, so the
            // last value wins; other numbers are left to readMessage, whose result becomes
            // unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> userId = fieldValue as String
                    2 -> poolId = fieldValue as String
                }
            }
            return GetTimeLineForPeerRequest(userId, poolId, unknownFields)
        }

        override val descriptor: MessageDescriptor<GetTimeLineForPeerRequest> by lazy {
            MessageDescriptor(
                fullName = "timeline.v1.GetTimeLineForPeerRequest",
                messageClass = GetTimeLineForPeerRequest::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<GetTimeLineForPeerRequest, *>>(2).apply {
                    // The descriptor is passed as a property reference, not read, so building this
                    // list does not re-enter the lazy initializer.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "user_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "userId",
                            value = GetTimeLineForPeerRequest::userId
                        )
                    )
                    // Without presence tracking, an empty pool id cannot be told apart from an
                    // unset one.
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool_id",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "poolId",
                            value = GetTimeLineForPeerRequest::poolId
                        )
                    )
                }
            )
        }
    }
}

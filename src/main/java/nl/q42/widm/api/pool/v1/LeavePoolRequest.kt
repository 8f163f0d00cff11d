/*
 * Carries the id of a pool to leave as a single string field, number 1, which defaults to an empty
 * string. The companion decodes it by reading field 1 into a local and keeping the rest as unknown
 * fields. Its lazily built descriptor exposes the same field for encoding, and for JSON under the
 * name poolId.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class LeavePoolRequest(
    val poolId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // The other message's poolId is kept; unknown fields are combined
    override operator fun plus(other: Message?): LeavePoolRequest = (other as? LeavePoolRequest)?.let {
        // Because the copy starts from the other message, an empty poolId there still replaces a
        // non-empty one here. Unknown fields with the same number take the other's value.
        it.copy(
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<LeavePoolRequest> {
        /**
         * Built once, with an empty poolId and no unknown fields.
         */
        val defaultInstance by lazy { LeavePoolRequest() }

        override fun decodeWith(u: MessageDecoder): LeavePoolRequest {
            // Stays empty when field 1 is absent from the input, matching the constructor default.
            var poolId = ""

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> poolId = fieldValue as String
                }
            }
            return LeavePoolRequest(poolId, unknownFields)
        }

        override val descriptor: MessageDescriptor<LeavePoolRequest> by lazy {
            MessageDescriptor(
                "pool.v1.LeavePoolRequest",
                LeavePoolRequest::class,
                Companion,
                listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pool_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        value = LeavePoolRequest::poolId,
                        jsonName = "poolId"
                    )
                )
            )
        }
    }
}

/*
 * Models the protobuf request pool.v1.DisableJoinTokenRequest, which carries only a pool id
 * string, for pbandk encoding and decoding. The companion's decodeWith reads field 1 into poolId
 * and passes the map returned by readMessage on as unknownFields. The lazily built descriptor
 * gives the same field number, name and JSON name for encoding.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.FieldDescriptor

@Export
data class DisableJoinTokenRequest(
    val poolId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Because it is the other message being copied, the result carries other's poolId. Unknown
     * fields are combined so that other's entries win on equal keys. A null or differently typed
     * argument returns this.
     */
    override operator fun plus(other: Message?): DisableJoinTokenRequest =
        (other as? DisableJoinTokenRequest)?.let {
            it.copy(
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this

    override val descriptor: MessageDescriptor<DisableJoinTokenRequest>
        get() = Companion.descriptor

    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<DisableJoinTokenRequest> {
        val defaultInstance: DisableJoinTokenRequest by lazy { DisableJoinTokenRequest() }

        override fun decodeWith(u: MessageDecoder): DisableJoinTokenRequest {
            var poolId = ""
            val protoUnmarshal__unknownFields = u.readMessage(this) { _fieldNum, _fieldVal ->
                when (_fieldNum) {
                    // This is a hard cast, so a non-String value for field 1 throws
                    // ClassCastException instead of being ignored.
                    1 -> poolId = _fieldVal as String
                }
            }

            return DisableJoinTokenRequest(poolId, protoUnmarshal__unknownFields)
        }

        override val descriptor: MessageDescriptor<DisableJoinTokenRequest> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.DisableJoinTokenRequest",
                messageClass = DisableJoinTokenRequest::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<DisableJoinTokenRequest, *>>(1).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool_id",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "poolId",
                            value = DisableJoinTokenRequest::poolId
                        )
                    )
                }
            )
        }
    }
}

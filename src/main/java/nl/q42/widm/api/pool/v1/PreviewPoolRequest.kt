/*
 * Defines a protobuf message, built on pbandk, that carries a single join token. decodeWith reads
 * field 1 into joinToken and keeps every other field number as unknown fields. The companion's
 * lazily built descriptor maps field 1 to the proto name join_token and the JSON name joinToken,
 * and encoding uses that table.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export

@Export
data class PreviewPoolRequest(
    val joinToken: kotlin.String = "",
    override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    // Takes the other message and merges both sets of unknown fields into it
    override operator fun plus(other: pbandk.Message?): PreviewPoolRequest = (other as? PreviewPoolRequest)?.let {
        it.copy(
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    /**
     * Each instance returns the one descriptor held by the companion object, so all messages of
     * this type share one field table.
     */
    override val descriptor: pbandk.MessageDescriptor<PreviewPoolRequest> get() = PreviewPoolRequest.descriptor
    /**
     * Computed from the descriptor on first read and then cached, which holds because every
     * property of this data class is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<PreviewPoolRequest> {
        val defaultInstance: PreviewPoolRequest by lazy { PreviewPoolRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): PreviewPoolRequest {
            // Starts at the proto3 default, so a message without field 1 decodes to an empty
            // token.
            var joinToken = ""

            val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                when (_fieldNumber) {
                    // If field 1 is read more than once, each read overwrites the last, so the
                    // final value wins.
                    1 -> joinToken = _fieldValue as kotlin.String
                }
            }
            return PreviewPoolRequest(joinToken, unknownFields)
        }

        override val descriptor: pbandk.MessageDescriptor<PreviewPoolRequest> by lazy {
            // hasPresence = false means an empty joinToken is treated as unset, matching the
            // empty-string default.
            val fields = listOf<pbandk.FieldDescriptor<PreviewPoolRequest, *>>(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "join_token",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "joinToken",
                    value = PreviewPoolRequest::joinToken
                )
            )
            pbandk.MessageDescriptor(
                fullName = "pool.v1.PreviewPoolRequest",
                messageClass = PreviewPoolRequest::class,
                messageCompanion = this,
                fields = fields
            )
        }

    }
}

/*
 * Defines a protobuf response that wraps an optional PoolPreview message. decodeWith fills field 1
 * with the decoded PoolPreview and keeps other field numbers as unknown fields, and plus merges
 * two responses. The lazy companion descriptor ties field 1 to the name pool for both binary and
 * JSON use.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export

@Export
data class PreviewPoolResponse(
    val pool: PoolPreview? = null,
    override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    // Takes the other message, merging the pool messages and both sets of unknown fields
    override operator fun plus(other: pbandk.Message?): PreviewPoolResponse = (other as? PreviewPoolResponse)?.let {
        // If this response has no pool, the other's pool is taken as is; otherwise the merge goes
        // to PoolPreview's own plus with the other's pool, which may be null.
        it.copy(
            pool = pool?.plus(it.pool) ?: it.pool,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    override val descriptor: pbandk.MessageDescriptor<PreviewPoolResponse> get() = PreviewPoolResponse.descriptor
    /**
     * Cached on first read, like the request message, because the response's properties are vals
     * and cannot change after construction.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<PreviewPoolResponse> {
        val defaultInstance: PreviewPoolResponse by lazy { PreviewPoolResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): PreviewPoolResponse {
            // Null means field 1 was absent, so a missing submessage stays null rather than
            // becoming an empty PoolPreview.
            var pool: PoolPreview? = null

            val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                when (_fieldNumber) {
                    // The cast relies on the descriptor declaring field 1 as a PoolPreview message
                    // type, so the decoder hands back an already decoded PoolPreview.
                    1 -> pool = _fieldValue as PoolPreview
                }
            }
            return PreviewPoolResponse(pool, unknownFields)
        }

        override val descriptor: pbandk.MessageDescriptor<PreviewPoolResponse> by lazy {
            // Type.Message(PoolPreview) passes the PoolPreview companion, which gives the decoder
            // what it needs to build the nested value for field 1.
            val fields = listOf<pbandk.FieldDescriptor<PreviewPoolResponse, *>>(
                pbandk.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "pool",
                    number = 1,
                    type = pbandk.FieldDescriptor.Type.Message(PoolPreview),
                    jsonName = "pool",
                    value = PreviewPoolResponse::pool
                )
            )
            pbandk.MessageDescriptor(
                fullName = "pool.v1.PreviewPoolResponse",
                messageClass = PreviewPoolResponse::class,
                messageCompanion = this,
                fields = fields
            )
        }

    }
}

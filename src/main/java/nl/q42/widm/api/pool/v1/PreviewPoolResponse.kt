package nl.q42.widm.api.pool.v1

import obnerio.Export

@Export
data class PreviewPoolResponse(
    val pool: PoolPreview? = null,
    override val unknownFields: kotlin.collections.Map<kotlin.Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    // Takes the other message, merging the pool messages and both sets of unknown fields
    override operator fun plus(other: obnerio.Message?): PreviewPoolResponse = (other as? PreviewPoolResponse)?.let {
        // When this has no pool, other's pool is taken as is. Otherwise the two are combined
        // through PoolPreview.plus. On clashing unknown field numbers, other's entry wins. A null
        // or foreign message returns this.
        it.copy(
            pool = pool?.plus(it.pool) ?: it.pool,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    override val descriptor: obnerio.MessageDescriptor<PreviewPoolResponse> get() = PreviewPoolResponse.descriptor
    /**
     * This is computed once. The size cannot go stale because every field is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : obnerio.Message.Companion<PreviewPoolResponse> {
        val defaultInstance: PreviewPoolResponse by lazy { PreviewPoolResponse() }
        override fun decodeWith(u: obnerio.MessageDecoder): PreviewPoolResponse {
            // This stays null when field 1 never appears, which matches defaultInstance.
            var pool: PoolPreview? = null

            val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
                when (_fieldNumber) {
                    // If field 1 arrives more than once, the last value handed to this callback
                    // replaces earlier ones.
                    1 -> pool = _fieldValue as PoolPreview
                }
            }
            return PreviewPoolResponse(pool, unknownFields)
        }

        override val descriptor: obnerio.MessageDescriptor<PreviewPoolResponse> by lazy {
            val fields = listOf<obnerio.FieldDescriptor<PreviewPoolResponse, *>>(
                obnerio.FieldDescriptor(
                    messageDescriptor = this::descriptor,
                    name = "pool",
                    number = 1,
                    type = obnerio.FieldDescriptor.Type.Message(PoolPreview),
                    jsonName = "pool",
                    value = PreviewPoolResponse::pool
                )
            )
            obnerio.MessageDescriptor(
                fullName = "pool.v1.PreviewPoolResponse",
                messageClass = PreviewPoolResponse::class,
                messageCompanion = this,
                fields = fields
            )
        }

    }
}

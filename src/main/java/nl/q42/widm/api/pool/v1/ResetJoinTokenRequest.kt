/*
 * A protobuf request message holding one string, the pool id, on the pbandk runtime. The
 * companion's decodeWith reads field 1 into poolId and keeps everything else that readMessage
 * returns as the instance's unknown-field map. Encoding, size and JSON naming go through the
 * lazily built companion descriptor, which the instance property simply forwards to.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export

@Export
public data class ResetJoinTokenRequest(
	public val poolId: String = "",
	public override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
	// Takes the other message's fields and merges both sets of unknown fields
	public override operator fun plus(other: pbandk.Message?): ResetJoinTokenRequest =
		(other as? ResetJoinTokenRequest)?.let {
			// For a duplicate key the other message's unknown field wins, since map plus keeps the
			// right-hand value.
			it.copy(unknownFields = unknownFields + it.unknownFields)
		} ?: this
	public override val descriptor: pbandk.MessageDescriptor<ResetJoinTokenRequest> get() = Companion.descriptor
	public override val protoSize: Int by lazy { super.protoSize }
	public companion object : pbandk.Message.Companion<ResetJoinTokenRequest> {
		public val defaultInstance: ResetJoinTokenRequest by lazy { ResetJoinTokenRequest() }
		override fun decodeWith(u: pbandk.MessageDecoder): ResetJoinTokenRequest {
			var poolId = ""
			val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
				when (fieldNumber) {
					// If field 1 is absent, poolId keeps its empty-string default.
					1 -> poolId = fieldValue as String
				}
			}
			return ResetJoinTokenRequest(poolId, unknownFields)
		}
		override val descriptor: pbandk.MessageDescriptor<ResetJoinTokenRequest> by lazy {
			val fieldsList = ArrayList<pbandk.FieldDescriptor<ResetJoinTokenRequest, *>>(1)
			fieldsList.add(
				pbandk.FieldDescriptor(
					messageDescriptor = this::descriptor,
					name = "pool_id",
					number = 1,
					type = pbandk.FieldDescriptor.Type.Primitive.String(),
					jsonName = "poolId",
					value = ResetJoinTokenRequest::poolId
				)
			)
			pbandk.MessageDescriptor<ResetJoinTokenRequest>(
				fullName = "pool.v1.ResetJoinTokenRequest",
				messageClass = ResetJoinTokenRequest::class,
				messageCompanion = this,
				fields = fieldsList
			)
		}
	}
}

/*
 * A protobuf response message that carries one string, the join token, on the pbandk runtime.
 * Decoding starts at the companion's decodeWith, which takes field 1 as joinToken and keeps
 * whatever readMessage returns as unknown fields. The companion descriptor, built once on first
 * use, maps field number 1 to the property under the JSON name joinToken, and the instance
 * descriptor forwards to it.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export

@Export
public data class ResetJoinTokenResponse(
	public val joinToken: String = "",
	public override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
	// Takes the other message's fields and merges both sets of unknown fields
	public override operator fun plus(other: pbandk.Message?): ResetJoinTokenResponse =
		(other as? ResetJoinTokenResponse)?.let {
			it.copy(unknownFields = unknownFields + it.unknownFields)
		} ?: this
	public override val descriptor: pbandk.MessageDescriptor<ResetJoinTokenResponse> get() = Companion.descriptor
	/**
	 * The size is computed once on first access, which stays correct because every property is a
	 * val.
	 */
	public override val protoSize: Int by lazy { super.protoSize }
	public companion object : pbandk.Message.Companion<ResetJoinTokenResponse> {
		public val defaultInstance: ResetJoinTokenResponse by lazy { ResetJoinTokenResponse() }
		override fun decodeWith(u: pbandk.MessageDecoder): ResetJoinTokenResponse {
			var joinToken = ""
			val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
				when (fieldNumber) {
					1 -> joinToken = fieldValue as String
				}
			}
			return ResetJoinTokenResponse(joinToken, unknownFields)
		}
		override val descriptor: pbandk.MessageDescriptor<ResetJoinTokenResponse> by lazy {
			// The capacity of 1 matches the single field added below.
			val fieldsList = ArrayList<pbandk.FieldDescriptor<ResetJoinTokenResponse, *>>(1)
			fieldsList.add(
				pbandk.FieldDescriptor(
					messageDescriptor = this::descriptor,
					name = "join_token",
					number = 1,
					type = pbandk.FieldDescriptor.Type.Primitive.String(),
					jsonName = "joinToken",
					value = ResetJoinTokenResponse::joinToken
				)
			)
			pbandk.MessageDescriptor<ResetJoinTokenResponse>(
				fullName = "pool.v1.ResetJoinTokenResponse",
				messageClass = ResetJoinTokenResponse::class,
				messageCompanion = this,
				fields = fieldsList
			)
		}
	}
}

/*
 * Defines the protobuf message user.v1.ClaimAvatarUploadRequest for pbandk, holding a single claim
 * id as field 1. decodeWith reads that field into a local and keeps any other field number as an
 * unknown field. The lazy descriptor ties field 1 to claimId under the JSON name claimId.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class ClaimAvatarUploadRequest(
	val claimId: String = "",
	override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
	// Takes the other message's fields and combines both sets of unknown fields
	override operator fun plus(other: Message?): ClaimAvatarUploadRequest =
		(other as? ClaimAvatarUploadRequest)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
	override val protoSize: Int by lazy { super.protoSize }

	companion object : Message.Companion<ClaimAvatarUploadRequest> {
		/**
		 * Shared instance with all defaults, built once on first use.
		 */
		val defaultInstance: ClaimAvatarUploadRequest by lazy { ClaimAvatarUploadRequest() }
		override fun decodeWith(u: MessageDecoder): ClaimAvatarUploadRequest {
			var claimId = ""
			// Known fields are picked up by number; everything else ends up in unknownFields
			val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
				when (fieldNumber) {
					// If the decoder reports field 1 more than once, each call overwrites claimId,
					// so the last value read is kept.
					1 -> claimId = fieldValue as String
				}
			}
			return ClaimAvatarUploadRequest(claimId, unknownFields)
		}

		override val descriptor: MessageDescriptor<ClaimAvatarUploadRequest> by lazy {
			MessageDescriptor(
				"user.v1.ClaimAvatarUploadRequest", ClaimAvatarUploadRequest::class, this, ArrayList<FieldDescriptor<ClaimAvatarUploadRequest, *>>(1).apply {
					add(FieldDescriptor(this@Companion::descriptor, "claim_id", 1, FieldDescriptor.Type.Primitive.String(false), ClaimAvatarUploadRequest::claimId, jsonName = "claimId"))
				}
			)
		}
	}
}

/*
 * Holds the two string identifiers of the protobuf message pool.v1.ClaimAvatarUploadRequest and
 * converts it to and from the wire through the pbandk runtime. The companion's decodeWith rebuilds
 * an instance field by field. Its lazily built descriptor maps field numbers 1 and 2 to the
 * properties that pbandk reads when encoding. Fields the decoder does not match are kept in
 * unknownFields, so they survive a decode followed by a re-encode.
 */
package nl.q42.widm.api.pool.v1

@pbandk.Export
data class ClaimAvatarUploadRequest(
    val poolId: kotlin.String = "",
    val claimId: kotlin.String = "",
    override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
  // Merging keeps the other message's fields and combines the unknown fields of both.
  override operator fun plus(other: pbandk.Message?): ClaimAvatarUploadRequest =
      (other as? ClaimAvatarUploadRequest)?.let {
          // When both maps hold the same key, the other message's unknown field wins, because
          // Map.plus lets the right-hand side overwrite.
          it.copy(unknownFields = unknownFields + other.unknownFields)
      } ?: this
  override val descriptor: pbandk.MessageDescriptor<ClaimAvatarUploadRequest> get() = Companion.descriptor
  /**
   * The size is computed on first read and then reused for this instance.
   */
  override val protoSize: Int by lazy { super.protoSize }

  companion object : pbandk.Message.Companion<ClaimAvatarUploadRequest> {
    override fun decodeWith(u: pbandk.MessageDecoder): ClaimAvatarUploadRequest {
        var poolId = ""
        var claimId = ""
        // Each matched field number overwrites its local. If field 1 appears twice, the last value
        // read is kept; if it is absent, the empty-string default stays.
        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
                1 -> poolId = fieldValue as kotlin.String
                2 -> claimId = fieldValue as kotlin.String
            }
        }
        return ClaimAvatarUploadRequest(poolId, claimId, unknownFields)
    }

    val defaultInstance: ClaimAvatarUploadRequest by lazy { ClaimAvatarUploadRequest() }
    override val descriptor: pbandk.MessageDescriptor<ClaimAvatarUploadRequest> by lazy {
        val fieldsList = ArrayList<pbandk.FieldDescriptor<ClaimAvatarUploadRequest, *>>(2)
        fieldsList += pbandk.FieldDescriptor(
          messageDescriptor = this::descriptor,
          name = "pool_id",
          number = 1,
          type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "poolId",
          value = ClaimAvatarUploadRequest::poolId
        )
        fieldsList += pbandk.FieldDescriptor(
          messageDescriptor = this::descriptor,
          name = "claim_id",
          number = 2,
          type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "claimId",
          value = ClaimAvatarUploadRequest::claimId
        )
        pbandk.MessageDescriptor(
          fullName = "pool.v1.ClaimAvatarUploadRequest",
          messageClass = ClaimAvatarUploadRequest::class,
          messageCompanion = this,
          fields = fieldsList
        )
    }
  }
}

package nl.q42.widm.api.pool.v1

@obnerio.Export
data class ClaimAvatarUploadResponse(
    val avatarPath: kotlin.String = "",
    override val unknownFields: kotlin.collections.Map<kotlin.Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
  // Merging keeps the other message's fields and combines the unknown fields of both.
  override operator fun plus(other: obnerio.Message?): ClaimAvatarUploadResponse =
      (other as? ClaimAvatarUploadResponse)?.let {
          // Unknown fields with the same number take the other message's value.
          it.copy(unknownFields = unknownFields + other.unknownFields)
      } ?: this
  override val descriptor: obnerio.MessageDescriptor<ClaimAvatarUploadResponse> get() = Companion.descriptor
  /**
   * Computed on first use and kept, since every property is a val.
   */
  override val protoSize: Int by lazy { super.protoSize }

  companion object : obnerio.Message.Companion<ClaimAvatarUploadResponse> {
    override fun decodeWith(u: obnerio.MessageDecoder): ClaimAvatarUploadResponse {
        var avatarPath = ""
        // An absent avatar_path stays empty; with hasPresence false, an empty value cannot be told
        // apart from a missing one.
        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
                1 -> avatarPath = fieldValue as kotlin.String
            }
        }
        return ClaimAvatarUploadResponse(avatarPath, unknownFields)
    }

    val defaultInstance: ClaimAvatarUploadResponse by lazy { ClaimAvatarUploadResponse() }
    override val descriptor: obnerio.MessageDescriptor<ClaimAvatarUploadResponse> by lazy {
        val fieldsList = ArrayList<obnerio.FieldDescriptor<ClaimAvatarUploadResponse, *>>(1)
        // Number 1 must match the case in decodeWith so encoding and decoding agree.
        fieldsList += obnerio.FieldDescriptor(
          messageDescriptor = this::descriptor,
          name = "avatar_path",
          number = 1,
          type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "avatarPath",
          value = ClaimAvatarUploadResponse::avatarPath
        )
        obnerio.MessageDescriptor(
          fullName = "pool.v1.ClaimAvatarUploadResponse",
          messageClass = ClaimAvatarUploadResponse::class,
          messageCompanion = this,
          fields = fieldsList
        )
    }
  }
}

/*
 * Carries a single avatar path string as the protobuf message pool.v1.ClaimAvatarUploadResponse,
 * built on the same pbandk message pattern. decodeWith collects field 1 into avatarPath and leaves
 * every other field to the map that readMessage returns. The lazy descriptor tells pbandk how to
 * encode the one field and gives its proto and JSON names.
 */
package nl.q42.widm.api.pool.v1

@pbandk.Export
data class ClaimAvatarUploadResponse(
    val avatarPath: kotlin.String = "",
    override val unknownFields: kotlin.collections.Map<kotlin.Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
  // Merging keeps the other message's fields and combines the unknown fields of both.
  override operator fun plus(other: pbandk.Message?): ClaimAvatarUploadResponse =
      (other as? ClaimAvatarUploadResponse)?.let {
          it.copy(unknownFields = unknownFields + other.unknownFields)
      } ?: this
  override val descriptor: pbandk.MessageDescriptor<ClaimAvatarUploadResponse> get() = Companion.descriptor
  override val protoSize: Int by lazy { super.protoSize }

  companion object : pbandk.Message.Companion<ClaimAvatarUploadResponse> {
    override fun decodeWith(u: pbandk.MessageDecoder): ClaimAvatarUploadResponse {
        // Because this field has no presence tracking, an empty path and a missing field cannot be
        // told apart; both decode to "".
        var avatarPath = ""
        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
                1 -> avatarPath = fieldValue as kotlin.String
            }
        }
        return ClaimAvatarUploadResponse(avatarPath, unknownFields)
    }

    val defaultInstance: ClaimAvatarUploadResponse by lazy { ClaimAvatarUploadResponse() }
    override val descriptor: pbandk.MessageDescriptor<ClaimAvatarUploadResponse> by lazy {
        val fieldsList = ArrayList<pbandk.FieldDescriptor<ClaimAvatarUploadResponse, *>>(1)
        // Passing this::descriptor as a reference, not its value, lets the field point back at the
        // message descriptor while this lazy block is still running.
        fieldsList += pbandk.FieldDescriptor(
          messageDescriptor = this::descriptor,
          name = "avatar_path",
          number = 1,
          type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "avatarPath",
          value = ClaimAvatarUploadResponse::avatarPath
        )
        pbandk.MessageDescriptor(
          fullName = "pool.v1.ClaimAvatarUploadResponse",
          messageClass = ClaimAvatarUploadResponse::class,
          messageCompanion = this,
          fields = fieldsList
        )
    }
  }
}

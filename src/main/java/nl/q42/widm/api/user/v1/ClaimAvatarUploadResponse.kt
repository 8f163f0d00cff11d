/*
 * Defines a protobuf message with one string field, number 1, named avatar_path on the wire and
 * avatarPath in JSON. Decoding runs through the companion's decodeWith, which collects the field
 * and any unrecognised fields into a new immutable instance. The lazily built descriptor links
 * field number 1 to the avatarPath property, so encoding and JSON work through the same mapping.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class ClaimAvatarUploadResponse(
    val avatarPath: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's fields and combines both sets of unknown fields
    override operator fun plus(other: Message?): ClaimAvatarUploadResponse =
        (other as? ClaimAvatarUploadResponse)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
    /**
     * Computed once on first use, which is safe to cache because every property is immutable.
     */
    override val protoSize by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<ClaimAvatarUploadResponse> get() = Companion.descriptor
    companion object : Message.Companion<ClaimAvatarUploadResponse> {
        val defaultInstance by lazy { ClaimAvatarUploadResponse() }
        override fun decodeWith(u: MessageDecoder): ClaimAvatarUploadResponse {
            // Stays empty when field 1 is absent from the input, matching the constructor default.
            var avatarPath = ""
            // readMessage calls the lambda for each field it reads and returns the fields that
            // belong to no known number as the unknown-field map.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated field 1 overwrites the earlier value, so the last one read wins.
                    1 -> avatarPath = fieldValue as String
                }
            }
            return ClaimAvatarUploadResponse(avatarPath, unknownFields)
        }
        /**
         * Built lazily, and the field refers back through this::descriptor, which lets the field
         * and message descriptors reference each other.
         */
        override val descriptor: MessageDescriptor<ClaimAvatarUploadResponse> by lazy {
            MessageDescriptor(
                fullName = "user.v1.ClaimAvatarUploadResponse",
                messageClass = ClaimAvatarUploadResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "avatar_path",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "avatarPath",
                        value = ClaimAvatarUploadResponse::avatarPath
                    )
                )
            )
        }
    }
}

/*
 * Holds the request for an avatar upload URL, which carries one integer size, and turns it to and
 * from protobuf. The companion's decodeWith builds instances from wire data, and its descriptor
 * tells the serializer which property maps to field number 1.
 */
package nl.q42.widm.api.storage.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class GetAvatarUploadUrlRequest(
    public val size: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Keeps the other message's fields and merges both sets of unknown fields
    override operator fun plus(other: Message?): GetAvatarUploadUrlRequest =
        (other as? GetAvatarUploadUrlRequest)?.let {
            // Map plus lets other's unknown-field entries replace this message's entries when they
            // share a field number. A null or foreign-type argument returns this unchanged.
            it.copy(unknownFields = unknownFields + other.unknownFields)
        } ?: this

    override val descriptor: MessageDescriptor<GetAvatarUploadUrlRequest>
        get() = Companion.descriptor

    /**
     * Computed on first access and then cached; every property is a val, so the size cannot change
     * afterwards.
     */
    public override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<GetAvatarUploadUrlRequest> {
        public val defaultInstance: GetAvatarUploadUrlRequest by lazy { GetAvatarUploadUrlRequest() }

        override fun decodeWith(u: MessageDecoder): GetAvatarUploadUrlRequest {
            // Stays 0 when field 1 is missing from the input.
            var size = 0

            // The callback runs once per decoded known field, so a repeated field 1 leaves the
            // last value. The map that readMessage returns becomes the message's unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    /* size */ 1 -> size = fieldValue as Int
                }
            }

            return GetAvatarUploadUrlRequest(size, unknownFields)
        }

        /**
         * Built lazily because the FieldDescriptor refers back to this descriptor. With
         * hasPresence false, a size of 0 is the proto3 default and is not written.
         */
        override val descriptor: MessageDescriptor<GetAvatarUploadUrlRequest> by lazy {
            MessageDescriptor(
                fullName = "storage.v1.GetAvatarUploadUrlRequest",
                messageClass = GetAvatarUploadUrlRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "size",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "size",
                        value = GetAvatarUploadUrlRequest::size
                    )
                )
            )
        }

    }
}

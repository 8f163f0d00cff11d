/*
 * Defines a protobuf message that carries one string field, number 1, and uses pbandk to decode it
 * and to describe it. Decoding reads field 1 into a local variable and returns any other fields as
 * unknown fields. The companion's lazily built descriptor links field 1 to the email property and
 * gives it the JSON name "email".
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetEmailResponse(
    val email: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merging keeps the other message's fields and combines both sets of unknown fields
    override operator fun plus(other: Message?): GetEmailResponse =
        (other as? GetEmailResponse)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
    /**
     * Each instance returns the same descriptor, which the companion builds once.
     */
    override val descriptor get() = Companion.descriptor
    /**
     * The size is computed on first access and then cached, which works because every property is
     * a val.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<GetEmailResponse> {
        val defaultInstance by lazy { GetEmailResponse() }

        override fun decodeWith(u: MessageDecoder): GetEmailResponse {
            // Starting from the empty string means a message without field 1 decodes to the
            // default value.
            var email = ""
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Field numbers other than 1 fall through, and the reader returns them in the
                    // unknownFields map.
                    1 -> email = fieldValue as String
                }
            }
            return GetEmailResponse(email, unknownFields)
        }

        /**
         * The descriptor is lazy because its field descriptor refers back to it through
         * this::descriptor.
         */
        override val descriptor: MessageDescriptor<GetEmailResponse> by lazy {
            MessageDescriptor(
                fullName = "identity.v1.GetEmailResponse",
                messageClass = GetEmailResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "email",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "email",
                        value = GetEmailResponse::email
                    )
                )
            )
        }
    }
}

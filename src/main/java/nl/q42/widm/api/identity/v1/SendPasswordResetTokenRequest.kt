/*
 * Defines a one-field protobuf message holding an email, with pbandk merging, decoding and a
 * lazily built descriptor that ties field number 1 to the email property.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class SendPasswordResetTokenRequest(
    val email: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    /**
     * The result always takes the other message's email, even an empty one, and joins both
     * unknownFields maps, with the other's entry winning on a shared key; a null or different
     * message type returns this unchanged.
     */
    override operator fun plus(other: Message?): SendPasswordResetTokenRequest =
        (other as? SendPasswordResetTokenRequest)?.let {
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this

    /**
     * Computed once on first access, which works because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<SendPasswordResetTokenRequest>
        get() = Companion.descriptor

    companion object : Message.Companion<SendPasswordResetTokenRequest> {
        val defaultInstance: SendPasswordResetTokenRequest by lazy { SendPasswordResetTokenRequest() }

        override fun decodeWith(u: MessageDecoder): SendPasswordResetTokenRequest {
            // Starts as the empty default, so input without field 1 decodes to an empty email,
            // indistinguishable from one sent empty since hasPresence is false.
            var email = ""

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Any other field number is ignored here.
                    1 -> email = fieldValue as String
                }
            }

            return SendPasswordResetTokenRequest(email, unknownFields)
        }

        override val descriptor: MessageDescriptor<SendPasswordResetTokenRequest> by lazy {
            MessageDescriptor(
                fullName = "identity.v1.SendPasswordResetTokenRequest",
                messageClass = SendPasswordResetTokenRequest::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<SendPasswordResetTokenRequest, *>>(1).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "email",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                            jsonName = "email",
                            value = SendPasswordResetTokenRequest::email
                        )
                    )
                }
            )
        }
    }
}

/*
 * Models a password-change request as an immutable pbandk protobuf message with two string fields:
 * old_password is field 1 and new_password is field 2. Decoding goes through the companion's
 * decodeWith, which collects known fields into locals and constructs the data class once at the
 * end. Encoding and JSON mapping rely on the lazily created descriptor, whose field entries read
 * the values back through property references. Unrecognized field numbers are carried in
 * unknownFields, and plus merges those maps while taking the other message's two passwords.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class ChangePasswordRequest(
    val oldPassword: String = "",
    val newPassword: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ChangePasswordRequest> get() = Companion.descriptor
    // Takes the other message's fields and merges both unknown field maps
    override operator fun plus(other: Message?): ChangePasswordRequest =
        (other as? ChangePasswordRequest)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    /**
     * This is cached lazily per instance, which is only valid because the data class exposes no
     * mutable state.
     */
    override val protoSize by lazy { super.protoSize }

    public companion object : Message.Companion<ChangePasswordRequest> {
        /**
         * Created on first access and then shared; all of its fields equal the constructor
         * defaults, so both passwords are "".
         */
        public val defaultInstance: ChangePasswordRequest by lazy { ChangePasswordRequest() }
        override fun decodeWith(u: MessageDecoder): ChangePasswordRequest {
            var oldPassword = ""
            var newPassword = ""
            // Known field numbers fill the properties; everything else ends up in unknownFields
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // With hasPresence = false there is no separate unset state, so a request that
                    // omits a password decodes the same as one that sends "". For a repeated field
                    // number, the last occurrence is kept.
                    1 -> oldPassword = fieldValue as String
                    2 -> newPassword = fieldValue as String
                }
            }
            // The map returned by readMessage holds only field numbers other than 1 and 2, because
            // those two are consumed by the when branches above.
            return ChangePasswordRequest(oldPassword, newPassword, unknownFields)
        }

        override val descriptor: MessageDescriptor<ChangePasswordRequest> by lazy {
            // The jsonName values give the lowerCamel keys used in JSON, while name keeps the
            // snake_case proto field names.
            MessageDescriptor(
                fullName = "identity.v1.ChangePasswordRequest",
                messageClass = ChangePasswordRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "old_password",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "oldPassword",
                        value = ChangePasswordRequest::oldPassword
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "new_password",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "newPassword",
                        value = ChangePasswordRequest::newPassword
                    )
                )
            )
        }
    }
}

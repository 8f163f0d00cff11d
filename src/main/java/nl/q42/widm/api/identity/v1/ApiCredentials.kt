/*
 * Defines an immutable protobuf message on the pbandk runtime that carries two JWT strings:
 * user_jwt is field 1 and identity_jwt is field 2. The companion's decodeWith builds an instance
 * from a MessageDecoder. Its lazily built descriptor ties each field number, name, wire type and
 * JSON name to a property getter, which pbandk uses to encode, size and print the message. Any
 * field number this schema does not name is kept in unknownFields rather than dropped.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class ApiCredentials(
    val userJwt: String = "",
    val identityJwt: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<ApiCredentials> get() = Companion.descriptor
    // Takes the other message's fields and merges both unknown field maps
    override operator fun plus(other: Message?): ApiCredentials =
        (other as? ApiCredentials)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    /**
     * The size is computed once per instance and then reused, which holds only because every
     * property is a val.
     */
    override val protoSize by lazy { super.protoSize }

    public companion object : Message.Companion<ApiCredentials> {
        public val defaultInstance: ApiCredentials by lazy { ApiCredentials() }
        override fun decodeWith(u: MessageDecoder): ApiCredentials {
            // Because of these empty-string defaults, a field missing from the input decodes to
            // "". If field 1 appears twice, the second value overwrites the first.
            var userJwt = ""
            var identityJwt = ""
            // Known field numbers fill the properties; everything else ends up in unknownFields
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> userJwt = fieldValue as String
                    2 -> identityJwt = fieldValue as String
                }
            }
            return ApiCredentials(userJwt, identityJwt, unknownFields)
        }

        override val descriptor: MessageDescriptor<ApiCredentials> by lazy {
            // Each field descriptor gets ::descriptor as a property reference rather than its
            // value, so it can point back at this descriptor while it is still being built.
            MessageDescriptor(
                fullName = "identity.v1.ApiCredentials",
                messageClass = ApiCredentials::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "user_jwt",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "userJwt",
                        value = ApiCredentials::userJwt
                    ),
                    FieldDescriptor(
                        messageDescriptor = ::descriptor,
                        name = "identity_jwt",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "identityJwt",
                        value = ApiCredentials::identityJwt
                    )
                )
            )
        }
    }
}

/*
 * Defines the protobuf message that carries an email and a password for a login, using pbandk for
 * encoding, decoding and merging. The companion's decodeWith collects the two known fields and
 * returns every other field as unknown fields. The lazily built descriptor tells pbandk how to
 * size and write each field. Both fields default to empty strings, so an absent field and an empty
 * one look the same.
 */
package nl.q42.widm.api.identity.v1

/**
 * Log in using the users email and password
 */
@pbandk.Export
public data class PasswordLoginRequest(
    public val email: String = "",
    public val password: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * Returns this message unchanged when other is null or of another type. Otherwise other's
     * email and password replace these values, and the unknown fields are combined, with other's
     * entries winning on a shared field number.
     */
    override operator fun plus(other: pbandk.Message?): PasswordLoginRequest =
        (other as? PasswordLoginRequest)?.let {
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this
    /**
     * Computed on first access and reused after that, which relies on the instance holding only
     * vals.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<PasswordLoginRequest>
        get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<PasswordLoginRequest> {
        public val defaultInstance: PasswordLoginRequest by lazy { PasswordLoginRequest() }
        override fun decodeWith(u: pbandk.MessageDecoder): PasswordLoginRequest {
            var email = ""
            var password = ""
            // Any field number other than 1 and 2 is skipped here and kept in the returned
            // unknown-field map. If a number repeats, the later value replaces the earlier one.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> email = fieldValue as String
                    2 -> password = fieldValue as String
                }
            }
            return PasswordLoginRequest(email, password, unknownFields)
        }

        /**
         * Built on first use. Each field's number, type and JSON name drive pbandk's encoding, and
         * hasPresence false means an empty string counts as an unset field.
         */
        override val descriptor: pbandk.MessageDescriptor<PasswordLoginRequest> by lazy {
            pbandk.MessageDescriptor(
                fullName = "identity.v1.PasswordLoginRequest",
                messageClass = PasswordLoginRequest::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "email",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "email",
                        value = PasswordLoginRequest::email,
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "password",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "password",
                        value = PasswordLoginRequest::password,
                    )
                )
            )
        }
    }
}

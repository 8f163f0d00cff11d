package nl.q42.widm.api.identity.v1

@obnerio.Export
data class PasswordSignUpRequest(
    val email: String = "",
    val password: String = "",
    override val unknownFields: Map<Int, obnerio.UnknownField> = emptyMap()
) : obnerio.Message {
    // Takes the other message's values and combines both sets of unknown fields.
    override operator fun plus(other: obnerio.Message?): PasswordSignUpRequest =
        (other as? PasswordSignUpRequest)?.let {
            // When both maps hold the same field number, the entry from other wins. Other's email
            // and password replace these even when empty, since the fields track no presence.
            it.copy(unknownFields = unknownFields + other.unknownFields)
        } ?: this
    override val descriptor: obnerio.MessageDescriptor<PasswordSignUpRequest> get() = Companion.descriptor
    /**
     * Caching is valid only because every property is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : obnerio.Message.Companion<PasswordSignUpRequest> {
        val defaultInstance: PasswordSignUpRequest by lazy {
            PasswordSignUpRequest()
        }
        override fun decodeWith(u: obnerio.MessageDecoder): PasswordSignUpRequest {
            // Absent fields stay empty, matching the proto3 defaults.
            var email: String = ""
            var password: String = ""

            // Field numbers other than 1 and 2 end up in unknownFields. If a field repeats on the
            // wire, the last value read is kept.
            val unknownFields = u.readMessage(this) { fieldNum, fieldValue ->
                when (fieldNum) {
                    1 -> email = fieldValue as String
                    2 -> password = fieldValue as String
                }
            }

            return PasswordSignUpRequest(email, password, unknownFields)
        }

        /**
         * Lazy so the field descriptors can refer back to this descriptor.
         */
        override val descriptor: obnerio.MessageDescriptor<PasswordSignUpRequest> by lazy {
            obnerio.MessageDescriptor(
                fullName = "identity.v1.PasswordSignUpRequest",
                messageClass = PasswordSignUpRequest::class,
                messageCompanion = this,
                fields = listOf(
                    obnerio.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "email",
                        number = 1,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "email",
                        value = PasswordSignUpRequest::email
                    ),
                    obnerio.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "password",
                        number = 2,
                        type = obnerio.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "password",
                        value = PasswordSignUpRequest::password
                    )
                )
            )
        }
    }
}

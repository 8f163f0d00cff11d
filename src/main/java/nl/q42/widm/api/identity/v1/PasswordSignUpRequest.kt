/*
 * Defines a protobuf message holding an email and a password, with serialization through pbandk.
 * Decoding runs through the companion's decodeWith, which fills fields 1 and 2 and keeps whatever
 * the decoder returns as unknown fields. The descriptor lists both fields with their numbers, JSON
 * names and getters for the library to use.
 */
package nl.q42.widm.api.identity.v1

@pbandk.Export
data class PasswordSignUpRequest(
    val email: String = "",
    val password: String = "",
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    // Takes the other message's values and combines both sets of unknown fields.
    override operator fun plus(other: pbandk.Message?): PasswordSignUpRequest =
        (other as? PasswordSignUpRequest)?.let {
            // When both maps share a field number, the other message's entry wins, because Map
            // plus keeps the right-hand value; a null or different message type returns this
            // unchanged.
            it.copy(unknownFields = unknownFields + other.unknownFields)
        } ?: this
    override val descriptor: pbandk.MessageDescriptor<PasswordSignUpRequest> get() = Companion.descriptor
    /**
     * Computed once on first access; the class is immutable, so the cached size stays valid.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : pbandk.Message.Companion<PasswordSignUpRequest> {
        val defaultInstance: PasswordSignUpRequest by lazy {
            PasswordSignUpRequest()
        }
        override fun decodeWith(u: pbandk.MessageDecoder): PasswordSignUpRequest {
            // These start at the constructor defaults, so a field absent from the input keeps its
            // default.
            var email: String = ""
            var password: String = ""

            // Numbers other than 1 and 2 fall through the when; a repeated field number leaves its
            // last value.
            val unknownFields = u.readMessage(this) { fieldNum, fieldValue ->
                when (fieldNum) {
                    1 -> email = fieldValue as String
                    2 -> password = fieldValue as String
                }
            }

            return PasswordSignUpRequest(email, password, unknownFields)
        }

        /**
         * Fields point back through a property reference rather than the value, so building this
         * lazy descriptor does not recurse into itself.
         */
        override val descriptor: pbandk.MessageDescriptor<PasswordSignUpRequest> by lazy {
            pbandk.MessageDescriptor(
                fullName = "identity.v1.PasswordSignUpRequest",
                messageClass = PasswordSignUpRequest::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "email",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "email",
                        value = PasswordSignUpRequest::email
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "password",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "password",
                        value = PasswordSignUpRequest::password
                    )
                )
            )
        }
    }
}

/*
 * Defines the protobuf message returned after a password login, holding optional ApiCredentials
 * and UserState sub-messages. The companion's decodeWith fills the two nested fields from the
 * decoder and keeps the rest as unknown fields. The lazy descriptor maps field numbers 1 and 2 to
 * those message types for binary and JSON encoding. Either field stays null when the response
 * omits it.
 */
package nl.q42.widm.api.identity.v1

@pbandk.Export
public data class PasswordLoginResponse(
    public val credentials: ApiCredentials? = null,
    public val userState: UserState? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : pbandk.Message {
    /**
     * When other is this type, each nested field is merged separately. If this side has a value,
     * it is combined with other's value through that value's own plus. If this side is null,
     * other's value is taken as is. Unknown fields are combined with other's entries winning on a
     * shared number.
     */
    override operator fun plus(other: pbandk.Message?): PasswordLoginResponse =
        (other as? PasswordLoginResponse)?.let {
            it.copy(
                credentials = credentials?.plus(it.credentials) ?: it.credentials,
                userState = userState?.plus(it.userState) ?: it.userState,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this
    /**
     * Cached after the first access, so later reads don't recompute the encoded size.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: pbandk.MessageDescriptor<PasswordLoginResponse>
        get() = Companion.descriptor

    public companion object : pbandk.Message.Companion<PasswordLoginResponse> {
        public val defaultInstance: PasswordLoginResponse by lazy { PasswordLoginResponse() }
        override fun decodeWith(u: pbandk.MessageDecoder): PasswordLoginResponse {
            var credentials: ApiCredentials? = null
            var userState: UserState? = null
            // Nested values arrive already decoded as the message types named in the descriptor,
            // which is what the casts below rely on. Numbers other than 1 and 2 go to the
            // unknown-field map.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> credentials = fieldValue as ApiCredentials
                    2 -> userState = fieldValue as UserState
                }
            }
            return PasswordLoginResponse(credentials, userState, unknownFields)
        }

        override val descriptor: pbandk.MessageDescriptor<PasswordLoginResponse> by lazy {
            // The proto field name user_state is paired with the JSON name userState, so JSON uses
            // the lower camel case form.
            pbandk.MessageDescriptor(
                fullName = "identity.v1.PasswordLoginResponse",
                messageClass = PasswordLoginResponse::class,
                messageCompanion = this,
                fields = listOf(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "credentials",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = ApiCredentials),
                        jsonName = "credentials",
                        value = PasswordLoginResponse::credentials,
                    ),
                    pbandk.FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "user_state",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Message(messageCompanion = UserState),
                        jsonName = "userState",
                        value = PasswordLoginResponse::userState,
                    )
                )
            )
        }
    }
}

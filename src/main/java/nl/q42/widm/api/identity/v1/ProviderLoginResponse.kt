/*
 * Holds the result of a provider login as two optional nested messages, credentials and user
 * state, for the pbandk runtime to encode, decode, size and merge. The companion's descriptor maps
 * field numbers 1 and 2 to those messages. decodeWith fills them by the same numbers, and plus
 * merges two responses field by field.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class ProviderLoginResponse(
    public val credentials: ApiCredentials? = null,
    public val userState: UserState? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * Cached on first read; this works because all properties are vals.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    // Merges nested messages field by field; unknown fields are combined.
    override operator fun plus(other: Message?): ProviderLoginResponse =
        (other as? ProviderLoginResponse)?.let {
            // For each nested field, a value on this side is merged with the other's through its
            // own plus. If this side is null, the other's value is used as is. For example, null
            // credentials here and set credentials there give the other's credentials, and null on
            // both sides stays null. A null or non-response argument returns this.
            it.copy(
                credentials = credentials?.plus(it.credentials) ?: it.credentials,
                userState = userState?.plus(it.userState) ?: it.userState,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this

    override val descriptor: MessageDescriptor<ProviderLoginResponse>
        get() = ProviderLoginResponse.descriptor

    public companion object : Message.Companion<ProviderLoginResponse> {
        public val defaultInstance: ProviderLoginResponse by lazy {
            ProviderLoginResponse()
        }

        /**
         * The proto name user_state and the JSON name userState differ, so both are listed.
         * Message types point to each nested companion so the runtime can decode them.
         */
        override val descriptor: MessageDescriptor<ProviderLoginResponse> by lazy {
            MessageDescriptor(
                fullName = "identity.v1.ProviderLoginResponse",
                messageClass = ProviderLoginResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "credentials",
                        number = 1,
                        type = FieldDescriptor.Type.Message(ApiCredentials.Companion),
                        jsonName = "credentials",
                        value = ProviderLoginResponse::credentials
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "user_state",
                        number = 2,
                        type = FieldDescriptor.Type.Message(UserState.Companion),
                        jsonName = "userState",
                        value = ProviderLoginResponse::userState
                    )
                )
            )
        }

        /**
         * Both fields start as null, so a response missing a field keeps null there rather than an
         * empty message. Each assignment replaces the earlier value, and the casts depend on the
         * descriptor's message types for numbers 1 and 2.
         */
        override fun decodeWith(u: MessageDecoder): ProviderLoginResponse {
            var credentials_: ApiCredentials? = null
            var userState_: UserState? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> credentials_ = fieldValue as ApiCredentials

                    2 -> userState_ = fieldValue as UserState

                    else -> {
                        // Intentional no-op.
                    }
                }
            }

            return ProviderLoginResponse(
                credentials = credentials_,
                userState = userState_,
                unknownFields = unknownFields
            )
        }
    }
}

/*
 * Holds a login request made of a provider enum value and a token string, for the pbandk runtime
 * to encode, decode, size and merge. The companion's descriptor gives each field its wire number
 * and JSON name. decodeWith reads the fields back by those same numbers, 1 and 2.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class ProviderLoginRequest(
    public val provider: Provider = Provider.fromValue(0),
    public val token: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    /**
     * Computed on first read and then kept, which works because every property is a val.
     */
    override val protoSize: Int by lazy {
        super.protoSize
    }

    // Merges the other request's fields over this one; unknown fields are combined.
    override operator fun plus(other: Message?): ProviderLoginRequest =
        (other as? ProviderLoginRequest)?.let {
            // A null or non-request argument returns this unchanged. When a key is in both
            // unknown-field maps, the other's entry wins, because Map plus keeps the right-hand
            // value.
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this

    override val descriptor: MessageDescriptor<ProviderLoginRequest>
        get() = ProviderLoginRequest.descriptor

    public companion object : Message.Companion<ProviderLoginRequest> {
        public val defaultInstance: ProviderLoginRequest by lazy {
            ProviderLoginRequest()
        }

        /**
         * Each field points back through the reference this::descriptor rather than its value, so
         * building the list does not read the descriptor while it is still being created.
         */
        override val descriptor: MessageDescriptor<ProviderLoginRequest> by lazy {
            MessageDescriptor(
                fullName = "identity.v1.ProviderLoginRequest",
                messageClass = ProviderLoginRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "provider",
                        number = 1,
                        type = FieldDescriptor.Type.Enum(Provider.Companion),
                        jsonName = "provider",
                        value = ProviderLoginRequest::provider
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "token",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "token",
                        value = ProviderLoginRequest::token
                    )
                )
            )
        }

        /**
         * Starts from the constructor's defaults, so a missing field stays at enum number 0 or the
         * empty token. A repeated field number keeps the last value read. The casts hold only
         * while numbers 1 and 2 match the descriptor's Enum and String types.
         */
        override fun decodeWith(u: MessageDecoder): ProviderLoginRequest {
            var provider_: Provider = Provider.fromValue(0)
            var token_: String = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> provider_ = fieldValue as Provider

                    2 -> token_ = fieldValue as String

                    else -> {
                        // Intentional no-op.
                    }
                }
            }

            return ProviderLoginRequest(
                provider = provider_,
                token = token_,
                unknownFields = unknownFields
            )
        }
    }
}

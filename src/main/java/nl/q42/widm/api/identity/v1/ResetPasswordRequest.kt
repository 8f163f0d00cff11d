/*
 * Defines a pbandk protobuf message carrying an email and a token for a password reset. decodeWith
 * fills fields 1 and 2 from the wire and keeps any other field numbers as unknown fields. The lazy
 * descriptor maps those same numbers to properties, which pbandk uses for encoding and JSON.
 */
package nl.q42.widm.api.identity.v1

import kotlin.collections.emptyMap
import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class ResetPasswordRequest(
    val email: String = "",
    val token: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's fields and merges both unknown field maps
    override operator fun plus(other: Message?): ResetPasswordRequest =
        (other as? ResetPasswordRequest)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this

    /**
     * Computed once on first access, which holds because every property is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    @Suppress("UNCHECKED_CAST")
    override val descriptor: MessageDescriptor<ResetPasswordRequest>
        get() = ResetPasswordRequest.descriptor

    companion object : Message.Companion<ResetPasswordRequest> {

        val defaultInstance: ResetPasswordRequest by lazy { ResetPasswordRequest() }

        override fun decodeWith(u: MessageDecoder): ResetPasswordRequest {
            // A field missing from the input keeps this empty default, as proto3 fields without
            // presence do.
            var email = ""
            var token = ""
            // Values arrive in wire order, so if field 1 appears twice the later value wins;
            // numbers not matched below end up in the returned unknown-field map.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> email = fieldValue as String
                    2 -> token = fieldValue as String
                }
            }
            return ResetPasswordRequest(email, token, unknownFields)
        }

        /**
         * Names, numbers and types here must stay in step with the cases in decodeWith, or
         * encoding and decoding will disagree.
         */
        override val descriptor: MessageDescriptor<ResetPasswordRequest> by lazy {
            MessageDescriptor(
                    fullName = "identity.v1.ResetPasswordRequest",
                    messageClass = ResetPasswordRequest::class,
                    messageCompanion = this,
                    fields = listOf(
                            FieldDescriptor(
                                    messageDescriptor = this::descriptor,
                                    name = "email",
                                    number = 1,
                                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                    jsonName = "email",
                                    value = ResetPasswordRequest::email
                            ),
                            FieldDescriptor(
                                    messageDescriptor = this::descriptor,
                                    name = "token",
                                    number = 2,
                                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                    jsonName = "token",
                                    value = ResetPasswordRequest::token
                            )
                    )
            )
        }
    }
}

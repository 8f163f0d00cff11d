/*
 * Models a protobuf response that carries optional credentials, an optional user state and a
 * temporary password, and keeps any unrecognised wire fields. The companion decodes wire fields
 * into local variables and then builds one immutable instance. Its lazily built descriptor maps
 * field numbers 1 to 3 to the properties for encoding and JSON. The plus operator merges two
 * responses of this type.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class ResetPasswordResponse(
    val credentials: ApiCredentials? = null,
    val userState: UserState? = null,
    val temporaryPassword: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Nested messages are merged; the other message's scalar fields win
    override operator fun plus(other: Message?): ResetPasswordResponse =
        (other as? ResetPasswordResponse)?.let {
            // The copy starts from the other message, so its temporaryPassword is used. A nested
            // message falls back to the other's value when this one has none.
            it.copy(
                credentials = credentials?.plus(it.credentials) ?: it.credentials,
                userState = userState?.plus(it.userState) ?: it.userState,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this

    /**
     * The size is computed once on first use, since the instance is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<ResetPasswordResponse> get() = Companion.descriptor

    companion object : Message.Companion<ResetPasswordResponse> {
        val defaultInstance: ResetPasswordResponse by lazy { ResetPasswordResponse() }

        override fun decodeWith(u: MessageDecoder): ResetPasswordResponse {
            var credentials: ApiCredentials? = null
            var userState: UserState? = null
            var temporaryPassword = ""

            // The lambda runs once per decoded field. A message field that appears more than once
            // is merged with earlier occurrences, while a repeated string keeps its last value.
            // Numbers not matched fall through and end up in the returned unknown-field map.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> credentials = credentials?.plus(fieldValue as ApiCredentials) ?: fieldValue as ApiCredentials
                    2 -> temporaryPassword = fieldValue as String
                    3 -> userState = userState?.plus(fieldValue as UserState) ?: fieldValue as UserState
                }
            }
            // The arguments follow constructor order, not field-number order, so userState (field
            // 3) comes before temporaryPassword (field 2).
            return ResetPasswordResponse(credentials, userState, temporaryPassword, unknownFields)
        }

        override val descriptor: MessageDescriptor<ResetPasswordResponse> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<ResetPasswordResponse, *>>(3)
            fieldsList.apply {
                // Each field gets a reference to the descriptor rather than its value, so it can
                // point back to the descriptor still being built.
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "credentials",
                        number = 1,
                        type = FieldDescriptor.Type.Message(messageCompanion = ApiCredentials.Companion),
                        jsonName = "credentials",
                        value = ResetPasswordResponse::credentials
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "temporary_password",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "temporaryPassword",
                        value = ResetPasswordResponse::temporaryPassword
                    )
                )
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_state",
                        number = 3,
                        type = FieldDescriptor.Type.Message(messageCompanion = UserState.Companion),
                        jsonName = "userState",
                        value = ResetPasswordResponse::userState
                    )
                )
            }
            MessageDescriptor(
                fullName = "identity.v1.ResetPasswordResponse",
                messageClass = ResetPasswordResponse::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}

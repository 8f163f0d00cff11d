/*
 * Defines the protobuf message returned by a password sign-up, with optional credentials, a user
 * id string and an optional user state, plus any unrecognised wire fields. Instances are immutable
 * and come either from the constructor, from decodeWith reading fields 1 to 3 off a pbandk
 * MessageDecoder, or from plus merging two messages. The companion's lazily built descriptor tells
 * pbandk each field's number, proto name, JSON name, type and getter, and pbandk uses it for
 * encoding and for sizing.
 */
package nl.q42.widm.api.identity.v1

import pbandk.Export
import pbandk.UnknownField

@Export
data class PasswordSignUpResponse(
    val credentials: ApiCredentials? = null,
    val userId: String = "",
    val userState: UserState? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : pbandk.Message {
    // Merges nested messages; the user id and anything else not merged is taken from the other message.
    override operator fun plus(other: pbandk.Message?): PasswordSignUpResponse =
        (other as? PasswordSignUpResponse)?.let {
            // The copy starts from the other message, so its userId wins even when it is empty;
            // nested fields merge when this side has one, else fall back to the other's.
            it.copy(
                credentials = credentials?.plus(other.credentials) ?: other.credentials,
                userState = userState?.plus(other.userState) ?: other.userState,
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this

    /**
     * Size is computed once per instance on first use, which holds because every field is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: pbandk.MessageDescriptor<PasswordSignUpResponse> get() = Companion.descriptor

    companion object : pbandk.Message.Companion<PasswordSignUpResponse> {
        val defaultInstance: PasswordSignUpResponse by lazy { PasswordSignUpResponse() }

        /**
         * Fields absent from the input keep their defaults, so an empty payload yields a message
         * equal to defaultInstance.
         */
        override fun decodeWith(u: pbandk.MessageDecoder): PasswordSignUpResponse {
            var credentials: ApiCredentials? = null

            var userId: String = ""

            var userState: UserState? = null
            // readMessage calls the lambda per known field and returns the fields whose numbers it
            // does not recognise; a repeated number simply overwrites the earlier value.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> credentials = fieldValue as ApiCredentials
                    2 -> userId = fieldValue as String
                    3 -> userState = fieldValue as UserState
                }
            }
            return PasswordSignUpResponse(credentials, userId, userState, unknownFields)
        }

        /**
         * Field descriptors refer back through a property reference, so they can be built before
         * this descriptor exists without a circular initialisation.
         */
        override val descriptor: pbandk.MessageDescriptor<PasswordSignUpResponse> by lazy {
            val fieldsList = ArrayList<pbandk.FieldDescriptor<PasswordSignUpResponse, *>>(3)
            fieldsList.apply {
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "credentials",
                        number = 1,
                        type = pbandk.FieldDescriptor.Type.Message(ApiCredentials.Companion),
                        value = PasswordSignUpResponse::credentials,
                        jsonName = "credentials"
                    )
                )
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_id",
                        number = 2,
                        type = pbandk.FieldDescriptor.Type.Primitive.String(false),
                        value = PasswordSignUpResponse::userId,
                        jsonName = "userId"
                    )
                )
                add(
                    pbandk.FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "user_state",
                        number = 3,
                        type = pbandk.FieldDescriptor.Type.Message(UserState.Companion),
                        value = PasswordSignUpResponse::userState,
                        jsonName = "userState"
                    )
                )
            }
            // The full proto name identity.v1.PasswordSignUpResponse must match the schema's
            // package and message name.
            pbandk.MessageDescriptor(
                "identity.v1.PasswordSignUpResponse",
                PasswordSignUpResponse::class,
                this,
                fieldsList
            )
        }
    }
}

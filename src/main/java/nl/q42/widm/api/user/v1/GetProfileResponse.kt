/*
 * Defines a protobuf message that carries a user id string and an optional UserProfile, built on
 * pbandk's Message interface. The companion's lazily built descriptor declares field 1 (user_id)
 * and field 2 (profile) with their JSON names, for encoding and reflection. decodeWith fills local
 * variables from each decoded field number and then builds the response, keeping fields it cannot
 * match in unknownFields. plus merges two responses, and protoSize is stored after it is first
 * computed.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetProfileResponse(
    val userId: String = "",
    val profile: UserProfile? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merges the profile and unknown fields into the other message; its userId is kept
    override operator fun plus(other: Message?): GetProfileResponse {
        // A null or differently typed argument makes the merge a no-op that returns this
        // unchanged.
        val otherResponse = other as? GetProfileResponse ?: return this
        // When this side has no profile, the other's profile is taken as it is; Kotlin's map plus
        // lets the other's entry win when both hold the same unknown field number.
        return otherResponse.copy(
            profile = profile?.plus(otherResponse.profile) ?: otherResponse.profile,
            unknownFields = unknownFields + otherResponse.unknownFields
        )
    }

    override val descriptor: MessageDescriptor<GetProfileResponse>
        get() = Companion.descriptor

    /**
     * The lazy delegate runs the inherited size computation once per instance and reuses that
     * value afterwards.
     */
    override val protoSize by lazy { super.protoSize }

    companion object : Message.Companion<GetProfileResponse> {
        val defaultInstance by lazy { GetProfileResponse() }

        override val descriptor: MessageDescriptor<GetProfileResponse> by lazy {
            MessageDescriptor(
                fullName = "user.v1.GetProfileResponse",
                messageClass = GetProfileResponse::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = Companion::descriptor,
                        name = "user_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "userId",
                        value = GetProfileResponse::userId
                    ),
                    FieldDescriptor(
                        messageDescriptor = Companion::descriptor,
                        name = "profile",
                        number = 2,
                        type = FieldDescriptor.Type.Message(UserProfile),
                        jsonName = "profile",
                        value = GetProfileResponse::profile
                    )
                )
            )
        }

        override fun decodeWith(u: MessageDecoder): GetProfileResponse {
            var userId = ""
            var profile: UserProfile? = null

            // readMessage calls the lambda for each decoded field and returns the fields not
            // matched here; each call simply assigns, so a number that repeats ends with its last
            // value.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> userId = fieldValue as String
                    2 -> profile = fieldValue as UserProfile
                }
            }

            // Fields missing from the input keep their starting values, an empty userId and a null
            // profile, the same as defaultInstance.
            return GetProfileResponse(userId, profile, unknownFields)
        }
    }
}

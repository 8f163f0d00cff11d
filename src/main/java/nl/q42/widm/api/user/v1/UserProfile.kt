/*
 * Immutable protobuf message for a user profile with four fields, plus any unrecognised fields
 * kept as they were read. Decoding goes through the companion's decodeWith, which starts from
 * default values and lets the decoder callback overwrite each field it meets. The lazily built
 * descriptor gives the library each field's number, wire type, JSON name and getter for encoding.
 * Merging with plus combines two instances, with the other message's values taking over.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class UserProfile(
    val displayName: String = "",
    val gender: Gender = Gender.fromValue(0),
    val age: Int = 0,
    val avatarPath: String? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {

    // Merges into the other message: its avatarPath wins unless null, unknown fields are combined.
    override fun plus(other: Message?): UserProfile = (other as? UserProfile)?.let {
        // Display name, gender and age are copied from the other message as they are, even when
        // they hold defaults. On a key clash in unknown fields, the other message's entry replaces
        // this one's. A null or non-UserProfile argument returns this unchanged.
        it.copy(
            avatarPath = it.avatarPath ?: avatarPath,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this

    companion object : Message.Companion<UserProfile> {
        /**
         * Shared default instance, built on first access.
         */
        val defaultInstance: UserProfile by lazy { UserProfile() }

        override fun decodeWith(u: MessageDecoder): UserProfile {
            var displayName: String = ""
            var gender: Gender = Gender.fromValue(0)
            var age: Int = 0
            // Stays null unless field 4 appears on the wire, matching hasPresence = true in the
            // descriptor. The other three fall back to an empty string, the enum value for 0, and
            // 0.
            var avatarPath: String? = null
            // The callback runs for each field read, so a repeated field number leaves its last
            // value, and numbers outside 1 to 4 fall through the when. A value of the wrong type
            // fails its cast and throws ClassCastException. The returned map goes into the
            // constructor as unknownFields.
            val unknownFields = u.readMessage(Companion) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> displayName = fieldValue as String
                    2 -> gender = fieldValue as Gender
                    3 -> age = fieldValue as Int
                    4 -> avatarPath = fieldValue as String
                }
            }
            return UserProfile(displayName, gender, age, avatarPath, unknownFields)
        }

        /**
         * Built lazily, and each FieldDescriptor points back to this property, so the field list
         * can refer to the descriptor that contains it.
         */
        override val descriptor: MessageDescriptor<UserProfile> by lazy {
            MessageDescriptor(
                fullName = "user.v1.UserProfile",
                messageClass = UserProfile::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "display_name",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "displayName",
                        value = UserProfile::displayName
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "gender",
                        number = 2,
                        type = FieldDescriptor.Type.Enum(enumCompanion = Gender, hasPresence = false),
                        jsonName = "gender",
                        value = UserProfile::gender
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "age",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "age",
                        value = UserProfile::age
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "avatar_path",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                        jsonName = "avatarPath",
                        value = UserProfile::avatarPath
                    )
                )
            )
        }
    }

    override val descriptor: MessageDescriptor<UserProfile> get() = UserProfile.descriptor

    /**
     * The library computes the encoded size on first access, and this instance reuses it after
     * that.
     */
    override val protoSize: Int by lazy { super.protoSize }
}

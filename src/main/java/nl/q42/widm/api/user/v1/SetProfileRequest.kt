/*
 * Holds a profile update made of a display name, a gender and an age, and lets the pbandk runtime
 * encode, decode and merge it. Decoding goes through the companion's decodeWith, which reads
 * fields by number into local defaults. Encoding and size go through the lazily built descriptor,
 * whose three field entries map numbers 1 to 3 onto the properties. No property can change after
 * construction, so the cached size and the shared default instance stay valid.
 */
package nl.q42.widm.api.user.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class SetProfileRequest(
    val displayName: String = "",
    val gender: Gender = Gender.fromValue(0),
    val age: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Merging keeps the other message's fields and combines the unknown fields of both
    override operator fun plus(other: Message?): SetProfileRequest =
        (other as? SetProfileRequest)?.let {
            // Kotlin map addition keeps the right-hand value, so on a duplicate unknown field
            // number the entry from other wins.
            it.copy(unknownFields = unknownFields + it.unknownFields)
        } ?: this

    /**
     * The size is computed on first access and then reused.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<SetProfileRequest>
        get() = SetProfileRequest.descriptor

    public companion object : Message.Companion<SetProfileRequest> {
        public val defaultInstance: SetProfileRequest by lazy { SetProfileRequest() }
        public override fun decodeWith(u: MessageDecoder): SetProfileRequest {
            var displayName = ""
            var gender: Gender = Gender.fromValue(0)
            var age = 0
            // readMessage hands each decoded field to this lambda. If a number appears twice, the
            // last value is kept. Each cast depends on the type declared for that number in the
            // descriptor below.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> displayName = fieldValue as String
                    2 -> gender = fieldValue as Gender
                    3 -> age = fieldValue as Int
                }
            }
            return SetProfileRequest(displayName, gender, age, unknownFields)
        }

        public override val descriptor: MessageDescriptor<SetProfileRequest> by lazy {
            MessageDescriptor(
                fullName = "user.v1.SetProfileRequest",
                messageClass = SetProfileRequest::class,
                messageCompanion = this,
                fields = buildList<FieldDescriptor<SetProfileRequest, *>>(3) {
                    // The descriptor is passed as a property reference rather than read here, so
                    // building this list never reads the lazy value while it is still being
                    // initialized.
                    this += FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "display_name",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(false),
                            value = SetProfileRequest::displayName,
                            jsonName = "displayName"
                        )
                    this += FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "gender",
                            number = 2,
                            type = FieldDescriptor.Type.Enum(Gender.Companion, false),
                            value = SetProfileRequest::gender,
                            jsonName = "gender"
                        )
                    this += FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "age",
                            number = 3,
                            type = FieldDescriptor.Type.Primitive.Int32(false),
                            value = SetProfileRequest::age,
                            jsonName = "age"
                        )
                }
            )
        }
    }
}

/*
 * Models the protobuf message domain.v1.PanicMode, which has one boolean field numbered 1, for the
 * pbandk runtime. The companion's decodeWith reads wire fields into a new instance. The lazily
 * built descriptor exposes the field to the runtime through the enabled getter. Unknown fields are
 * kept on the instance so they are not lost.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class PanicMode(
    val enabled: Boolean = false,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Takes the other message's fields and combines both unknown field maps
    override operator fun plus(other: Message?): PanicMode =
        (other as? PanicMode)?.let { it.copy(unknownFields = unknownFields + it.unknownFields) } ?: this
    override val descriptor: MessageDescriptor<PanicMode> get() = PanicMode.descriptor
    /**
     * Computed once on first access, which holds because every property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<PanicMode> {
        val defaultInstance by lazy { PanicMode() }
        override fun decodeWith(u: MessageDecoder): PanicMode {
            // If field 1 never appears on the wire, enabled stays false, the proto3 default.
            var enabled = false
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // Other field numbers fall through here, and readMessage returns them as the
                    // unknown-field map.
                    1 -> enabled = fieldValue as Boolean
                }
            }
            return PanicMode(enabled, unknownFields)
        }
        override val descriptor: MessageDescriptor<PanicMode> by lazy {
            // The initial capacity of 1 matches the single declared field.
            val fieldsList = ArrayList<FieldDescriptor<PanicMode, *>>(1).apply {
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "enabled",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.Bool(hasPresence = false),
                        jsonName = "enabled",
                        value = PanicMode::enabled
                    )
                )
            }
            MessageDescriptor(
                fullName = "domain.v1.PanicMode",
                messageClass = PanicMode::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }
    }
}

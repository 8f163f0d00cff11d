/*
 * Stand-in for the protobuf runtime's well-known types (package pbandk, see ../Message.kt):
 * google.protobuf.Timestamp and google.protobuf.Any as messages, and Any.unpack.
 */
package pbandk.wkt

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.ByteArr

/** google.protobuf.Timestamp: seconds since the Unix epoch and nanoseconds within that second. */
data class Timestamp(
    val seconds: Long = 0L,
    val nanos: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override fun plus(other: Message?) =
        (other as? Timestamp)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
    override val descriptor get() = Companion.descriptor

    companion object : Message.Companion<Timestamp> {
        override fun decodeWith(u: MessageDecoder): Timestamp {
            var seconds = 0L
            var nanos = 0
            val unknownFields = u.readMessage(this) { number, value ->
                when (number) {
                    1 -> seconds = value as Long
                    2 -> nanos = value as Int
                }
            }
            return Timestamp(seconds, nanos, unknownFields)
        }

        override val descriptor: MessageDescriptor<Timestamp> by lazy {
            MessageDescriptor(
                "google.protobuf.Timestamp", Timestamp::class, this, listOf(
                    FieldDescriptor(::descriptor, "seconds", 1, FieldDescriptor.Type.Primitive.Int64(), Timestamp::seconds, jsonName = "seconds"),
                    FieldDescriptor(::descriptor, "nanos", 2, FieldDescriptor.Type.Primitive.Int32(), Timestamp::nanos, jsonName = "nanos"),
                )
            )
        }
    }
}

/** google.protobuf.Any: a message of the type [typeUrl] names, encoded in [value]. */
data class Any(
    val typeUrl: String = "",
    val value: ByteArr = ByteArr(ByteArray(0)),
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override fun plus(other: Message?) =
        (other as? Any)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this
    override val descriptor get() = Companion.descriptor

    companion object : Message.Companion<Any> {
        override fun decodeWith(u: MessageDecoder): Any {
            var typeUrl = ""
            var value = ByteArr(ByteArray(0))
            val unknownFields = u.readMessage(this) { number, fieldValue ->
                when (number) {
                    1 -> typeUrl = fieldValue as String
                    2 -> value = fieldValue as ByteArr
                }
            }
            return Any(typeUrl, value, unknownFields)
        }

        override val descriptor: MessageDescriptor<Any> by lazy {
            MessageDescriptor(
                "google.protobuf.Any", Any::class, this, listOf(
                    FieldDescriptor(::descriptor, "type_url", 1, FieldDescriptor.Type.Primitive.String(), Any::typeUrl, jsonName = "typeUrl"),
                    FieldDescriptor(::descriptor, "value", 2, FieldDescriptor.Type.Primitive.Bytes(), Any::value, jsonName = "value"),
                )
            )
        }
    }
}

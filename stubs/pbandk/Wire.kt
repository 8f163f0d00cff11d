/*
 * Stand-in for the protobuf runtime's binary format (package pbandk, see Message.kt): messages are
 * written and read by their descriptors through protobuf-java's CodedOutputStream and
 * CodedInputStream. Fields the descriptor doesn't know are kept as read and written back.
 */
package pbandk

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import java.io.ByteArrayOutputStream
import pbandk.FieldDescriptor.Type

fun <T : Message> Message.Companion<T>.decodeFromByteArray(arr: ByteArray): T =
    decodeWith(BinaryDecoder(CodedInputStream.newInstance(arr)))

fun Message.encodeToByteArray(): ByteArray = encode { out ->
    for (field in descriptor.fields.sortedBy { it.number }) {
        @Suppress("UNCHECKED_CAST")
        val value = (field as FieldDescriptor<Message, *>).value(this) ?: continue
        // proto3: a field without presence is not sent at its default value
        if (field.oneofMember || field.type.hasPresence || !isDefault(value)) {
            out.writeField(field.number, field.type, value)
        }
    }
    unknownFields.values.forEach { field -> field.values.forEach { out.writeRawBytes(it.array) } }
}

private fun encode(write: (CodedOutputStream) -> Unit): ByteArray {
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).also(write).flush()
    return bytes.toByteArray()
}

private fun isDefault(value: Any) = when (value) {
    is String -> value.isEmpty()
    is Int -> value == 0
    is Long -> value == 0L
    is Boolean -> !value
    is ByteArr -> value.array.isEmpty()
    is Message.Enum -> value.value == 0
    is Collection<*> -> value.isEmpty()
    is Map<*, *> -> value.isEmpty()
    else -> false
}

/**
 * A repeated field is written with one tag per element even when its type is marked packed,
 * whereas pbandk writes a packed field as a single length-delimited run.
 */
private fun CodedOutputStream.writeField(number: Int, type: Type<*>, value: Any): Unit = when (type) {
    is Type.Primitive.String -> writeString(number, value as String)
    is Type.Primitive.Int32 -> writeInt32(number, value as Int)
    is Type.Primitive.Int64 -> writeInt64(number, value as Long)
    is Type.Primitive.Bool -> writeBool(number, value as Boolean)
    is Type.Primitive.Bytes -> writeByteArray(number, (value as ByteArr).array)
    is Type.Enum<*> -> writeEnum(number, (value as Message.Enum).value)
    is Type.Message<*> -> writeByteArray(number, (value as Message).encodeToByteArray())
    is Type.Repeated<*> -> (value as List<*>).forEach { writeField(number, type.valueType, it!!) }
    is Type.Map<*, *> -> (value as Map<*, *>).forEach { (k, v) ->
        writeByteArray(number, encode { it.writeField(1, type.keyType, k!!); it.writeField(2, type.valueType, v!!) })
    }
}

private class BinaryDecoder(private val input: CodedInputStream) : MessageDecoder {
    override fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit,
    ): Map<Int, UnknownField> {
        val fields = messageCompanion.descriptor.fields.associateBy { it.number }
        val unknownFields = mutableMapOf<Int, UnknownField>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            val number = WireFormat.getTagFieldNumber(tag)
            val field = fields[number]
            if (field != null) {
                // A repeated field is handed on one element per tag, so a packed run is not split
                // into its elements here, unlike pbandk, which reads both packed and unpacked
                // encodings.
                fieldFn(number, read(field.type))
            } else {
                @Suppress("DEPRECATION") // copies the field, tag included
                val raw = ByteArr(encode { input.skipField(tag, it) })
                unknownFields[number] = UnknownField(number, unknownFields[number]?.values.orEmpty() + raw)
            }
        }
        return unknownFields
    }

    /** A repeated field's value arrives one element at a time, a map's one entry at a time. */
    private fun read(type: Type<*>): Any = when (type) {
        is Type.Primitive.String -> input.readStringRequireUtf8()
        is Type.Primitive.Int32 -> input.readInt32()
        is Type.Primitive.Int64 -> input.readInt64()
        is Type.Primitive.Bool -> input.readBool()
        is Type.Primitive.Bytes -> ByteArr(input.readByteArray())
        is Type.Enum<*> -> type.enumCompanion.fromValue(input.readEnum())
        is Type.Message<*> -> readLengthDelimited { type.messageCompanion.decodeWith(this) }
        is Type.Repeated<*> -> sequenceOf(read(type.valueType))
        is Type.Map<*, *> -> readLengthDelimited {
            var key: Any? = null
            var value: Any? = null
            while (true) {
                val tag = input.readTag()
                when {
                    tag == 0 -> break
                    WireFormat.getTagFieldNumber(tag) == 1 -> key = read(type.keyType)
                    WireFormat.getTagFieldNumber(tag) == 2 -> value = read(type.valueType)
                    else -> input.skipField(tag)
                }
            }
            sequenceOf(MessageMap.Entry(key ?: defaultValue(type.keyType), value ?: defaultValue(type.valueType)))
        }
    }

    private fun <R> readLengthDelimited(read: () -> R): R {
        val oldLimit = input.pushLimit(input.readRawVarint32())
        return read().also { input.popLimit(oldLimit) }
    }

    private fun defaultValue(type: Type<*>): Any = when (type) {
        is Type.Primitive<*> -> type.defaultValue!!
        is Type.Enum<*> -> type.enumCompanion.fromValue(0)
        is Type.Message<*> -> type.messageCompanion.decodeFromByteArray(ByteArray(0))
        else -> error("no map entry of type $type")
    }
}

/** The message this Any holds, which must be of [messageCompanion]'s type. */
fun <T : Message> pbandk.wkt.Any.unpack(messageCompanion: Message.Companion<T>): T {
    require(typeUrl.substringAfterLast('/') == messageCompanion.descriptor.fullName) {
        "$typeUrl does not hold a ${messageCompanion.descriptor.fullName}"
    }
    return messageCompanion.decodeFromByteArray(value.array)
}

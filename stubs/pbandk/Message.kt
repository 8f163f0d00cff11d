/*
 * Stand-in for the protobuf runtime (package pbandk, served by no registry) that the generated
 * messages in nl.q42.widm.api are written against, written from those callers. Here: the message
 * model, whose descriptors list each field's number, type and getter. Wire.kt does the binary
 * format with protobuf-java, json/Json.kt proto3 JSON with kotlinx-serialization-json.
 */
package pbandk

import kotlin.reflect.KClass
import kotlin.reflect.full.companionObjectInstance

/** Marks a generated class of the API. */
annotation class Export

/** Marks runtime members meant for generated code only. */
@RequiresOptIn
annotation class PublicForGeneratedCode

/** A protobuf message: its fields are read through [descriptor]. */
interface Message {
    val unknownFields: Map<Int, UnknownField>
    /** By default the descriptor held by the message class's companion. */
    val descriptor: MessageDescriptor<out Message>
        get() = (this::class.companionObjectInstance as Companion<*>).descriptor
    val protoSize: Int get() = encodeToByteArray().size

    /** This message merged with [other] (protobuf merge: other's set fields win). */
    operator fun plus(other: Message?): Message

    interface Companion<T : Message> {
        val descriptor: MessageDescriptor<T>
        fun decodeWith(u: MessageDecoder): T
    }

    /** A protobuf enum value; [name] is null for a number the enum doesn't know. */
    interface Enum {
        val value: Int
        val name: String?

        interface Companion<T : Enum> {
            fun fromValue(value: Int): T
            fun fromName(name: String): T
        }
    }

    /** One case of a oneof: equal to another of the same case holding an equal value. */
    abstract class OneOf<V>(val value: V) {
        override fun equals(other: Any?) = other?.javaClass == javaClass && (other as OneOf<*>).value == value
        override fun hashCode() = value.hashCode()
        override fun toString() = "${javaClass.simpleName}($value)"
    }
}

/** Reads one message's fields, handing each known field's value to the caller by number. */
interface MessageDecoder {
    /** Calls [fieldFn] per known field; returns the fields [messageCompanion] doesn't describe. */
    fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit,
    ): Map<Int, UnknownField>
}

class MessageDescriptor<M : Message>(
    val fullName: String,
    val messageClass: KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: Collection<FieldDescriptor<M, *>>,
)

class FieldDescriptor<M : Message, T>(
    val messageDescriptor: () -> MessageDescriptor<M>,
    val name: String,
    val number: Int,
    val type: Type<*>,
    val value: (M) -> T,
    val oneofMember: Boolean = false,
    val jsonName: String? = null,
) {
    sealed class Type<T> {
        /** A field of this type is sent even at its default value (it is nullable when unset). */
        open val hasPresence: Boolean get() = false

        sealed class Primitive<T>(val defaultValue: T) : Type<T>() {
            class String(override val hasPresence: Boolean = false) : Primitive<kotlin.String>("")
            class Int32(override val hasPresence: Boolean = false) : Primitive<Int>(0)
            class Int64(override val hasPresence: Boolean = false) : Primitive<Long>(0L)
            class Bool(override val hasPresence: Boolean = false) : Primitive<Boolean>(false)
            class Bytes(override val hasPresence: Boolean = false) : Primitive<ByteArr>(ByteArr(ByteArray(0)))
        }

        class Message<T : pbandk.Message>(val messageCompanion: pbandk.Message.Companion<T>) : Type<T>()

        class Enum<T : pbandk.Message.Enum>(
            val enumCompanion: pbandk.Message.Enum.Companion<T>,
            override val hasPresence: Boolean = false,
        ) : Type<T>()

        class Repeated<T>(val valueType: Type<T>, val packed: Boolean = false) : Type<List<T>>()

        class Map<K, V>(val keyType: Type<K>, val valueType: Type<V>) : Type<kotlin.collections.Map<K, V>>()
    }
}

/** A field the message's descriptor doesn't know: each occurrence as read, tag included. */
data class UnknownField(val fieldNum: Int, val values: List<ByteArr>)

/** A byte array compared by content. */
class ByteArr(val array: ByteArray) {
    override fun equals(other: Any?) = other is ByteArr && other.array.contentEquals(array)
    override fun hashCode() = array.contentHashCode()
}

object ListWithSize {
    /** Collects a repeated field's values as they arrive. */
    class Builder<T> : ArrayList<T>() {
        companion object {
            fun <T> fixed(builder: Builder<T>?): List<T> = builder?.toList() ?: emptyList()
        }
    }
}

object MessageMap {
    data class Entry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>

    /**
     * Collects a map field's entries as they arrive; on a repeated key the last one wins. Entry
     * values are typed nullable as some generated entries declare them; the decoders never leave
     * one null.
     */
    class Builder<K, V> {
        val entries = mutableListOf<Map.Entry<K, V?>>()

        companion object {
            @Suppress("UNCHECKED_CAST")
            fun <K, V> fixed(builder: Builder<K, V>?): Map<K, V> =
                builder?.entries?.associate { it.key to it.value as V } ?: emptyMap()
        }
    }
}

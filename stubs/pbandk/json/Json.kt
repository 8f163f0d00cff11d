/*
 * Stand-in for the protobuf runtime's proto3 JSON reading (package pbandk, see ../Message.kt):
 * the text is parsed by kotlinx-serialization-json, then each field is found by its jsonName (or
 * proto name) in the message's descriptor. Timestamps are RFC 3339 strings, maps JSON objects,
 * enums names (or numbers), 64-bit integers strings or numbers.
 */
package pbandk.json

import java.time.OffsetDateTime
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pbandk.ByteArr
import pbandk.FieldDescriptor.Type
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageMap
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/** With [ignoreUnknownFieldsInInput] unset, a JSON field the message doesn't know is an error. */
data class JsonConfig(val ignoreUnknownFieldsInInput: Boolean = false) {
    companion object {
        val DEFAULT = JsonConfig()
    }
}

fun <T : Message> Message.Companion<T>.decodeFromJsonString(data: String, jsonConfig: JsonConfig = JsonConfig.DEFAULT): T =
    decodeWith(JsonDecoder(Json.parseToJsonElement(data).jsonObject, jsonConfig))

private class JsonDecoder(private val json: JsonObject, private val config: JsonConfig) : MessageDecoder {
    override fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit,
    ): Map<Int, UnknownField> {
        val fields = messageCompanion.descriptor.fields
        for ((name, element) in json) {
            val field = fields.find { it.jsonName == name || it.name == name }
            if (field == null) {
                require(config.ignoreUnknownFieldsInInput) { "Unknown field $name in ${messageCompanion.descriptor.fullName}" }
            } else if (element != JsonNull) {
                read(field.type, element)?.let { fieldFn(field.number, it) }
            }
        }
        return emptyMap()
    }

    /** Null for an enum name the enum doesn't know while unknown fields are ignored: left out, as an absent field. */
    private fun read(type: Type<*>, element: JsonElement): Any? = when (type) {
        is Type.Primitive.String -> element.jsonPrimitive.content
        is Type.Primitive.Int32 -> element.jsonPrimitive.content.toInt()
        is Type.Primitive.Int64 -> element.jsonPrimitive.content.toLong()
        is Type.Primitive.Bool -> element.jsonPrimitive.content.toBooleanStrict()
        is Type.Primitive.Bytes -> ByteArr(Base64.getDecoder().decode(element.jsonPrimitive.content))
        is Type.Enum<*> -> element.jsonPrimitive.let {
            if (!it.isString) {
                type.enumCompanion.fromValue(it.content.toInt())
            } else if (config.ignoreUnknownFieldsInInput) {
                runCatching { type.enumCompanion.fromName(it.content) }.getOrNull()
            } else {
                type.enumCompanion.fromName(it.content)
            }
        }
        is Type.Message<*> -> if (type.messageCompanion == Timestamp) {
            OffsetDateTime.parse(element.jsonPrimitive.content).toInstant().let { Timestamp(it.epochSecond, it.nano) }
        } else {
            type.messageCompanion.decodeWith(JsonDecoder(element.jsonObject, config))
        }
        // the message's decodeWith collects repeated and map fields from sequences
        is Type.Repeated<*> -> element.jsonArray.asSequence().mapNotNull { read(type.valueType, it) }
        is Type.Map<*, *> -> element.jsonObject.asSequence().mapNotNull { (key, value) ->
            read(type.valueType, value)?.let { MessageMap.Entry(read(type.keyType, JsonPrimitive(key)), it) }
        }
    }
}

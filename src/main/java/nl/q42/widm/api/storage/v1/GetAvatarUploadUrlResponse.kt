/*
 * Holds a protobuf message with an upload URL, a string-to-string map of extra fields and a claim
 * id, built on the pbandk Message runtime. The companion's decodeWith reads field numbers 1 to 3
 * from a MessageDecoder into local variables and then builds one immutable instance. The lazily
 * built descriptor ties those same numbers to the properties for encoding, sizing and JSON. The
 * nested FieldsEntry describes one key/value pair of the map, using numbers 1 and 2.
 */
package nl.q42.widm.api.storage.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.UnknownField

/**
 * Every field is declared with hasPresence = false, so an empty string or empty map cannot be told
 * apart from an absent field.
 */
@Export
data class GetAvatarUploadUrlResponse(
    val url: String = "",
    val fields: Map<String, String> = emptyMap(),
    val claimId: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Scalars come from the other message because copy is called on it. The maps are joined and
     * the right side wins on equal keys: {"a":"1"} + {"a":"2","b":"3"} gives {"a":"2","b":"3"}. A
     * null or other message type returns this unchanged.
     */
    override operator fun plus(other: Message?): GetAvatarUploadUrlResponse =
        (other as? GetAvatarUploadUrlResponse)?.let {
            it.copy(
                fields = fields + it.fields,
                unknownFields = unknownFields + it.unknownFields
            )
        } ?: this
    /**
     * Computed from the descriptor on first access and reused afterwards.
     */
    override val protoSize by lazy { super.protoSize }
    override val descriptor: MessageDescriptor<GetAvatarUploadUrlResponse> get() = GetAvatarUploadUrlResponse.descriptor

    /**
     * Implements Map.Entry so that one encoded map pair can also be read as an ordinary entry.
     */
    data class FieldsEntry(
        override val key: String = "",
        override val `value`: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message, Map.Entry<String, String> {
        /**
         * Keeps the other entry's key and value and joins the unknown fields of both.
         */
        override operator fun plus(other: Message?): FieldsEntry =
            (other as? FieldsEntry)?.let {
                it.copy(unknownFields = unknownFields + it.unknownFields)
            } ?: this
        override val protoSize by lazy { super.protoSize }
        override val descriptor: MessageDescriptor<FieldsEntry> get() = FieldsEntry.descriptor

        companion object : Message.Companion<FieldsEntry> {
            val defaultInstance: FieldsEntry by lazy { FieldsEntry() }
            /**
             * A field missing from the input leaves its default, so an entry without field 1
             * decodes with key "".
             */
            override fun decodeWith(u: MessageDecoder): FieldsEntry {
                var key = ""
                var value = ""

                // readMessage calls the lambda once per field it reads and returns the fields that
                // were not matched. Numbers other than 1 and 2 change nothing here.
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> key = fieldValue as String
                        2 -> value = fieldValue as String
                    }
                }

                return FieldsEntry(key, value, unknownFields)
            }

            override val descriptor: MessageDescriptor<FieldsEntry> by lazy {
                MessageDescriptor(
                        fullName = "storage.v1.GetAvatarUploadUrlResponse.FieldsEntry",
                        messageClass = FieldsEntry::class,
                        messageCompanion = this,
                        fields = ArrayList<FieldDescriptor<FieldsEntry, *>>(2).apply {
                            add(
                                FieldDescriptor(
                                    messageDescriptor = this@Companion::descriptor,
                                    name = "key",
                                    number = 1,
                                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                    jsonName = "key",
                                    value = FieldsEntry::key
                                )
                            )
                            add(
                                FieldDescriptor(
                                    messageDescriptor = this@Companion::descriptor,
                                    name = "value",
                                    number = 2,
                                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                    jsonName = "value",
                                    value = FieldsEntry::`value`
                                )
                            )
                        }
                )
            }
        }
    }

    companion object : Message.Companion<GetAvatarUploadUrlResponse> {
        val defaultInstance: GetAvatarUploadUrlResponse by lazy { GetAvatarUploadUrlResponse() }
        override fun decodeWith(u: MessageDecoder): GetAvatarUploadUrlResponse {
            var url = ""
            // Stays null until the first field 2 arrives, so a message without map entries creates
            // no builder.
            var fields: MessageMap.Builder<String, String>? = null
            var claimId = ""

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // If field 1 appears more than once, the last value read overwrites the
                    // earlier ones.
                    1 -> url = fieldValue as String
                    // map entries arrive as a sequence and are collected into the builder
                    2 -> fields = (fields ?: MessageMap.Builder()).apply {
                        @Suppress("UNCHECKED_CAST")
                        this.entries += fieldValue as Sequence<MessageMap.Entry<String, String>>
                    }
                    3 -> claimId = fieldValue as String
                }
            }

            // MessageMap.Builder.fixed turns the collected entries, or the null builder, into the
            // Map stored on the message.
            return GetAvatarUploadUrlResponse(url, MessageMap.Builder.fixed(fields), claimId, unknownFields)
        }

        /**
         * Each FieldDescriptor points back through the property reference
         * this@Companion::descriptor rather than the value itself, so building this lazy
         * descriptor does not need its own finished result.
         */
        override val descriptor: MessageDescriptor<GetAvatarUploadUrlResponse> by lazy {
            MessageDescriptor(
                    fullName = "storage.v1.GetAvatarUploadUrlResponse",
                    messageClass = GetAvatarUploadUrlResponse::class,
                    messageCompanion = this,
                    fields = ArrayList<FieldDescriptor<GetAvatarUploadUrlResponse, *>>(3).apply {
                        add(
                            FieldDescriptor(
                                messageDescriptor = this@Companion::descriptor,
                                name = "url",
                                number = 1,
                                type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                jsonName = "url",
                                value = GetAvatarUploadUrlResponse::url
                            )
                        )
                        // A map field with string keys and values, so its wire entries have the
                        // same shape as FieldsEntry.
                        add(
                            FieldDescriptor(
                                messageDescriptor = this@Companion::descriptor,
                                name = "fields",
                                number = 2,
                                type = FieldDescriptor.Type.Map(
                                    keyType = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                    valueType = FieldDescriptor.Type.Primitive.String(hasPresence = false)
                                ),
                                jsonName = "fields",
                                value = GetAvatarUploadUrlResponse::fields
                            )
                        )
                        // The proto name claim_id maps to the JSON name claimId and the property
                        // claimId.
                        add(
                            FieldDescriptor(
                                messageDescriptor = this@Companion::descriptor,
                                name = "claim_id",
                                number = 3,
                                type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                                jsonName = "claimId",
                                value = GetAvatarUploadUrlResponse::claimId
                            )
                        )
                    }
            )
        }
    }
}

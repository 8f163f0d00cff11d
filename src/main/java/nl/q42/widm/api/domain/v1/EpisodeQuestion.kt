/*
 * Models a protobuf question message with pbandk: question text, a string-to-string choices map
 * and an optional image URL. The companion's decodeWith reads each field by number into local
 * variables and then builds one immutable instance. The lazy descriptor declares the same field
 * numbers (1, 2, 3), along with their wire types and JSON names. The nested ChoicesEntry is the
 * wire form of a single map entry, with the key as field 1 and the value as field 2. The plus
 * functions merge two messages, and the argument's values win.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.UnknownField

@Export
data class EpisodeQuestion(
    val questionText: String = "",
    val choices: Map<String, String> = emptyMap(),
    val questionImageUrl: String? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    data class ChoicesEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap()
    ) : Message,
        Map.Entry<String, String> {

        override val descriptor: MessageDescriptor<ChoicesEntry>
            get() = ChoicesEntry.descriptor

        /**
         * Computed on first access and then cached for the instance, which works because every
         * property is a val.
         */
        override val protoSize: Int by lazy { super.protoSize }

        /**
         * Merging keeps the other entry's key and value and combines the unknown fields. On a
         * duplicate field number, the other entry's field wins. Null or any other message type
         * returns this unchanged.
         */
        override operator fun plus(other: Message?): ChoicesEntry =
            if (other is ChoicesEntry) {
                other.copy(
                    unknownFields = unknownFields + other.unknownFields
                )
            } else {
                this
            }

        companion object : Message.Companion<ChoicesEntry> {
            val defaultInstance: ChoicesEntry by lazy { ChoicesEntry() }

            override fun decodeWith(u: MessageDecoder): ChoicesEntry {
                var key = ""
                var value = ""

                // readMessage hands each decoded field to the lambda, and its return value is kept
                // as unknownFields. A field that is absent keeps the empty-string default. A
                // repeated scalar field keeps the last value read.
                val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                    when (fieldNumber) {
                        1 -> key = fieldValue as String
                        2 -> value = fieldValue as String
                    }
                }
                return ChoicesEntry(key, value, unknownFields)
            }

            /**
             * The field descriptors point back through a property reference rather than a value,
             * so they can name this descriptor while it is still being built.
             */
            override val descriptor: MessageDescriptor<ChoicesEntry> by lazy {
                MessageDescriptor(
                    fullName = "domain.v1.EpisodeQuestion.ChoicesEntry",
                    messageClass = ChoicesEntry::class,
                    messageCompanion = this,
                    fields = listOf(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "key",
                            number = 1,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "key",
                            value = ChoicesEntry::key
                        ),
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "value",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.String(),
                            jsonName = "value",
                            value = ChoicesEntry::value
                        )
                    )
                )
            }
        }
    }

    override val descriptor: MessageDescriptor<EpisodeQuestion>
        get() = EpisodeQuestion.descriptor

    override val protoSize: Int by lazy { super.protoSize }

    /**
     * Merging takes questionText from other and joins the two choices maps, with other's keys
     * winning. For example, {"A":"x","B":"y"} plus {"B":"z"} gives {"A":"x","B":"z"}. The image
     * URL comes from other unless it is null, in which case this one's URL is kept.
     */
    override operator fun plus(other: Message?): EpisodeQuestion =
        if (other is EpisodeQuestion) {
            other.copy(
                choices = choices + other.choices,
                questionImageUrl = other.questionImageUrl ?: questionImageUrl,
                unknownFields = unknownFields + other.unknownFields
            )
        } else {
            this
        }

    companion object : Message.Companion<EpisodeQuestion> {
        /**
         * Built lazily with all defaults: empty text, no choices and a null image URL.
         */
        val defaultInstance: EpisodeQuestion by lazy { EpisodeQuestion() }

        override fun decodeWith(u: MessageDecoder): EpisodeQuestion {
            var questionText = ""
            // Stays null until field 2 is seen, so a message without choices never creates a
            // builder.
            var choices: MessageMap.Builder<String, String>? = null
            // Null means field 3 was absent, which keeps an absent URL distinct from an empty
            // string that was actually sent. This matches the hasPresence flag on field 3 in the
            // descriptor.
            var questionImageUrl: String? = null

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> questionText = fieldValue as String
                    // map entries arrive in batches and are collected into one builder
                    2 -> choices = (choices ?: MessageMap.Builder()).apply {
                        this.entries += fieldValue as Sequence<ChoicesEntry>
                    }
                    3 -> questionImageUrl = fieldValue as String
                }
            }
            // fixed turns the collected builder into the immutable map that the constructor
            // stores.
            return EpisodeQuestion(questionText, MessageMap.Builder.fixed(choices), questionImageUrl, unknownFields)
        }

        override val descriptor: MessageDescriptor<EpisodeQuestion> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.EpisodeQuestion",
                messageClass = EpisodeQuestion::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_text",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "questionText",
                        value = EpisodeQuestion::questionText
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "choices",
                        number = 2,
                        type = FieldDescriptor.Type.Map(
                            FieldDescriptor.Type.Primitive.String(),
                            FieldDescriptor.Type.Primitive.String()
                        ),
                        jsonName = "choices",
                        value = EpisodeQuestion::choices
                    ),
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "question_image_url",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                        jsonName = "questionImageUrl",
                        value = EpisodeQuestion::questionImageUrl
                    )
                )
            )
        }
    }
}

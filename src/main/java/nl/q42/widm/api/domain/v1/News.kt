/*
 * Models a protobuf message holding a repeated list of NewsItem messages, decoded and encoded
 * through pbandk. decodeWith gathers every field-1 occurrence into one builder and fixes it into
 * the items list, keeping other fields as unknownFields. The lazy descriptor tells the library how
 * to write items back out as field 1.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class News(
    val items: List<NewsItem> = emptyList(),
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override operator fun plus(other: Message?): News =
        (other as? News)?.let {
            // Merging appends the other message's items after this one's, so two messages of 2
            // items each give 4; unknown fields are unioned, and a null or different message type
            // returns this.
            it.copy(items = items + it.items, unknownFields = unknownFields + it.unknownFields)
        } ?: this

    override val descriptor: MessageDescriptor<News>
        get() = News.descriptor

    override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<News> {
        public val defaultInstance: News by lazy { News() }

        override fun decodeWith(u: MessageDecoder): News {
            // Repeated items are collected across all occurrences of field 1
            var items: ListWithSize.Builder<NewsItem>? = null
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    @Suppress("UNCHECKED_CAST")
                    1 -> items = (items ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<NewsItem> }
                }
            }
            return News(ListWithSize.Builder.fixed(items), unknownFields)
        }

        override val descriptor: MessageDescriptor<News> by lazy {
            MessageDescriptor(
                fullName = "domain.v1.News",
                messageClass = News::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<News, *>>(1).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "items",
                            number = 1,
                            type = FieldDescriptor.Type.Repeated(
                                valueType = FieldDescriptor.Type.Message(
                                    messageCompanion = nl.q42.widm.api.domain.v1.NewsItem
                                ),
                                packed = false
                            ),
                            jsonName = "items",
                            value = News::items
                        )
                    )
                }
            )
        }
    }
}

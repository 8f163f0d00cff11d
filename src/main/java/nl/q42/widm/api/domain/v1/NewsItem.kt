/*
 * Defines the protobuf message for a news item with pbandk: three string fields, an optional image
 * URL, and any unknown fields kept from the input. The companion's lazily built descriptor maps
 * field numbers 1–4 to properties for encoding and JSON. decodeWith reads the same numbers back
 * into a new instance, so the two must be kept in step.
 */
package nl.q42.widm.api.domain.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * A news item message.
 *
 * @param id The given identifier for this news item
 * @param title The news title
 * @param url The URL to the news item
 * @param imageUrl A URL to a news image
 */
@Suppress("UNCHECKED_CAST")
@Export
data class NewsItem(
    public val id: String = "",
    public val title: String = "",
    public val url: String = "",
    public val imageUrl: String? = null,
    override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {

  // Merges with another NewsItem: its id, title and url win, imageUrl falls back to ours, unknown fields are combined
  override operator fun plus(other: Message?): NewsItem = (other as? NewsItem)?.let {
    it.copy(
        imageUrl = other.imageUrl ?: imageUrl,
        unknownFields = unknownFields + other.unknownFields
    )
  } ?: this

  override val descriptor: MessageDescriptor<NewsItem> get() = Companion.descriptor

  /**
   * The size is computed once, on first access. Caching it holds because every property is a val,
   * so the encoded size cannot change afterwards.
   */
  override val protoSize: Int by lazy { super.protoSize }

  public companion object : Message.Companion<NewsItem> {

    val defaultInstance: NewsItem by lazy { NewsItem() }

    override fun decodeWith(u: MessageDecoder): NewsItem {
      // These start from the constructor's defaults, so a field missing from the input stays empty
      // or null. If a field number appears twice, the later value overwrites the earlier one.
      var id = ""
      var title = ""
      var url = ""
      var imageUrl: String? = null
      // Field numbers other than 1 to 4 match no branch. The map that readMessage returns is
      // passed to the constructor as unknownFields.
      val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
          1 -> id = _fieldValue as String
          2 -> title = _fieldValue as String
          3 -> url = _fieldValue as String
          4 -> imageUrl = _fieldValue as String
        }
      }
      return NewsItem(id, title, url, imageUrl, unknownFields)
    }

    override val descriptor: MessageDescriptor<NewsItem> by lazy {
      // The capacity of 4 matches the four fields added below.
      val fieldsList = ArrayList<FieldDescriptor<NewsItem, *>>(4)
      fieldsList.add(
          FieldDescriptor(
              messageDescriptor = this::descriptor,
              name = "id",
              number = 1,
              type = FieldDescriptor.Type.Primitive.String(false),
              jsonName = "id",
              value = NewsItem::id
          )
      )
      fieldsList.add(
          FieldDescriptor(
              messageDescriptor = this::descriptor,
              name = "title",
              number = 2,
              type = FieldDescriptor.Type.Primitive.String(false),
              jsonName = "title",
              value = NewsItem::title
          )
      )
      fieldsList.add(
          FieldDescriptor(
              messageDescriptor = this::descriptor,
              name = "url",
              number = 3,
              type = FieldDescriptor.Type.Primitive.String(false),
              jsonName = "url",
              value = NewsItem::url
          )
      )
      // The proto name is image_url and the JSON name is imageUrl. String(true) is used only here,
      // matching the one nullable property.
      fieldsList.add(
          FieldDescriptor(
              messageDescriptor = this::descriptor,
              name = "image_url",
              number = 4,
              type = FieldDescriptor.Type.Primitive.String(true),
              jsonName = "imageUrl",
              value = NewsItem::imageUrl
          )
      )
      // this::descriptor above is a property reference, which is not read while this lazy block
      // runs. Building the descriptor therefore does not recurse into itself.
      MessageDescriptor("domain.v1.NewsItem", NewsItem::class, this, fieldsList)
    }
  }
}

/*
 * Protobuf message for a timeline response, handled by the pbandk runtime: a repeated list of
 * timeline items plus two optional Int32 values. The companion lazily builds one shared descriptor
 * that ties field numbers 1 to 3 to these properties for encoding and JSON. decodeWith rebuilds an
 * instance by collecting fields as the decoder reports them, and plus merges two instances.
 */
package nl.q42.widm.api.timeline.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
data class GetTimeLineResponse(
  val items: List<TimeLineItem> = emptyList(),
  val score: Int? = null,
  val molBonus: Int? = null,
  override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
  /**
   * Every instance returns the companion's single lazily built descriptor rather than building its
   * own.
   */
  override val descriptor: MessageDescriptor<GetTimeLineResponse>
    get() = Companion.descriptor

  // Merges another response into this one: items are concatenated, set values of the other win
  override operator fun plus(other: Message?): GetTimeLineResponse =
    (other as? GetTimeLineResponse)?.let {
      // On a key clash in unknownFields, the entry from the other message replaces this one's.
      it.copy(
        items = items + other.items,
        score = other.score ?: score,
        molBonus = other.molBonus ?: molBonus,
        unknownFields = unknownFields + other.unknownFields
      )
    } ?: this

  /**
   * Computed on first read and then reused, which holds because all properties are vals.
   */
  override val protoSize by lazy { super.protoSize }

  companion object : Message.Companion<GetTimeLineResponse> {
    override val descriptor: MessageDescriptor<GetTimeLineResponse> by lazy {
      // The initial capacity of 3 matches the three fields added below.
      val fields = ArrayList<FieldDescriptor<GetTimeLineResponse, *>>(3).apply {
        this += FieldDescriptor(
          messageDescriptor = this@Companion::descriptor,
          name = "items",
          number = 1,
          type = FieldDescriptor.Type.Repeated<TimeLineItem>(
            valueType = FieldDescriptor.Type.Message(messageCompanion = TimeLineItem),
            packed = false
          ),
          jsonName = "items",
          value = GetTimeLineResponse::items
        )
        // hasPresence = true lets an absent score stay null, so it differs from an explicit 0.
        this += FieldDescriptor(
          messageDescriptor = this@Companion::descriptor,
          name = "score",
          number = 2,
          type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
          jsonName = "score",
          value = GetTimeLineResponse::score
        )
        // The wire name is mol_bonus, while JSON uses molBonus.
        this += FieldDescriptor(
          messageDescriptor = this@Companion::descriptor,
          name = "mol_bonus",
          number = 3,
          type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
          jsonName = "molBonus",
          value = GetTimeLineResponse::molBonus
        )
      }
      MessageDescriptor(
        fullName = "timeline.v1.GetTimeLineResponse",
        messageClass = GetTimeLineResponse::class,
        messageCompanion = this,
        fields = fields
      )
    }

    val defaultInstance: GetTimeLineResponse by lazy { GetTimeLineResponse() }

    override fun decodeWith(u: MessageDecoder): GetTimeLineResponse {
      var items: ListWithSize.Builder<TimeLineItem>? = null
      var score: Int? = null
      var molBonus: Int? = null
      // readMessage calls the lambda once per known field read and returns the unmatched fields as
      // the unknown map.
      val unknownFields = u.readMessage(this) { fieldNumber, value ->
        when (fieldNumber) {
          // Items may arrive in several chunks, so one builder is created on the first chunk and
          // extended after that; chunks of two items and then one give three items.
          1 -> items = (items ?: ListWithSize.Builder()).apply {
            this += value as Sequence<TimeLineItem>
          }
          // If the same scalar field appears twice, the later value overwrites the earlier one.
          2 -> score = value as Int
          3 -> molBonus = value as Int
        }
      }
      return GetTimeLineResponse(
        items = ListWithSize.Builder.fixed(items),
        score = score,
        molBonus = molBonus,
        unknownFields = unknownFields
      )
    }
  }
}

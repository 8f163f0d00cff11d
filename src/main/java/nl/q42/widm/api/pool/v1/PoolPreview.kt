/*
 * Models the pool.v1.PoolPreview protobuf message for the pbandk runtime: a name, an admin
 * username and a PoolAvailability. The companion's descriptor ties field numbers 1 to 3 to these
 * properties for encoding and JSON. decodeWith rebuilds an instance from a MessageDecoder and
 * keeps any field numbers it does not handle in unknownFields.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class PoolPreview(
  val name: String = "",
  val adminUsername: String = "",
  val availability: PoolAvailability = PoolAvailability.fromValue(0),
  override val unknownFields: Map<Int, UnknownField> = mapOf()
) : Message {
  // Takes the other message's fields and merges both sets of unknown fields.
  public override operator fun plus(other: Message?): PoolPreview =
    (other as? PoolPreview)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this

  /**
   * Computed once on first access and then cached, which holds because all four properties are
   * read-only.
   */
  public override val protoSize: Int by lazy { super.protoSize }

  public override val descriptor: MessageDescriptor<PoolPreview> get() = Companion.descriptor

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is PoolPreview) return false
    return name == other.name &&
        adminUsername == other.adminUsername &&
        availability == other.availability &&
        unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int {
    // Folds in the same four properties that equals compares, so equal messages get equal hashes.
    var result = name.hashCode()
    result = 31 * result + adminUsername.hashCode()
    result = 31 * result + availability.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = "PoolPreview(name=$name, adminUsername=$adminUsername, availability=$availability, unknownFields=$unknownFields)"

  public companion object : Message.Companion<PoolPreview> {
    public override fun decodeWith(u: MessageDecoder): PoolPreview {
      var name: String = ""
      var adminUsername: String = ""
      // Starting values match the constructor defaults, so a field missing from the input keeps
      // its empty string or availability value 0.
      var availability: PoolAvailability = PoolAvailability.fromValue(0)

      // The lambda runs once for each field read. Numbers other than 1 to 3 fall through the when
      // and are kept in the returned unknown-field map. A repeated number overwrites the earlier
      // value, so the last value read wins.
      val unknownFields = u.readMessage(this) { fieldNum, fieldValue ->
        when (fieldNum) {
          1 -> name = fieldValue as String
          2 -> adminUsername = fieldValue as String
          // The cast holds because the descriptor declares field 3 as a PoolAvailability enum.
          3 -> availability = fieldValue as PoolAvailability
        }
      }

      return PoolPreview(name, adminUsername, availability, unknownFields)
    }

    /**
     * Built lazily because each FieldDescriptor points back to this descriptor through
     * ::descriptor. name is the proto field name, and jsonName is the camelCase JSON key.
     */
    public override val descriptor: MessageDescriptor<PoolPreview> by lazy {
      MessageDescriptor(
        "pool.v1.PoolPreview",
        PoolPreview::class,
        messageCompanion = this,
        fields = listOf(FieldDescriptor(
          messageDescriptor = ::descriptor,
          name = "name",
          number = 1,
          type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "name",
          value = PoolPreview::name
        ), FieldDescriptor(
          messageDescriptor = ::descriptor,
          name = "admin_username",
          number = 2,
          type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
          jsonName = "adminUsername",
          value = PoolPreview::adminUsername
        ), FieldDescriptor(
          messageDescriptor = ::descriptor,
          name = "availability",
          number = 3,
          type = FieldDescriptor.Type.Enum(enumCompanion = PoolAvailability, hasPresence = false),
          jsonName = "availability",
          value = PoolPreview::availability
        ))
      )
    }

    public val defaultInstance: PoolPreview by lazy { PoolPreview() }
  }
}

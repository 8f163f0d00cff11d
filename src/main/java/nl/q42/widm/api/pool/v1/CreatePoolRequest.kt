/*
 * Defines a protobuf message that carries a pool name as string field 1, on the pbandk runtime.
 * The companion decodes wire data into an instance: field 1 becomes the name, and any other field
 * number is kept as an unknown field. The companion's descriptor maps field 1 to "name" both in
 * the schema and in JSON. Each instance returns that shared descriptor instead of building its
 * own.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class CreatePoolRequest(
    public val name: String = "",
    public override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Merging keeps the other message's fields and combines the unknown fields of both
    public override operator fun plus(other: Message?): CreatePoolRequest =
        (other as? CreatePoolRequest)?.copy(unknownFields = unknownFields + other.unknownFields) ?: this

    /**
     * Cached after the first read, which is sound because a data class of vals cannot change after
     * construction.
     */
    public override val protoSize: Int by lazy { super.protoSize }

    public override val descriptor: MessageDescriptor<CreatePoolRequest>
        get() = Companion.descriptor

    public companion object : Message.Companion<CreatePoolRequest> {
        public val defaultInstance: CreatePoolRequest by lazy { CreatePoolRequest() }

        public override fun decodeWith(u: MessageDecoder): CreatePoolRequest {
            // Without field 1 in the input, the name stays "", the same as a default-constructed
            // message.
            var name: String = ""
            val unknownFields = u.readMessage(this) { fieldNumber: Int, fieldValue: Any ->
                when (fieldNumber) {
                    // If field 1 occurs more than once, each occurrence overwrites the last, so
                    // the final one wins; unknown numbers are gathered by readMessage.
                    1 -> name = fieldValue as String
                }
            }
            return CreatePoolRequest(name, unknownFields)
        }

        /**
         * Built lazily once and shared by the companion and all instances; the field's
         * back-reference uses this::descriptor.
         */
        public override val descriptor: MessageDescriptor<CreatePoolRequest> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.CreatePoolRequest",
                messageClass = CreatePoolRequest::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = CreatePoolRequest::name
                    ),
                )
            )
        }
    }
}

/*
 * Carries a pool join token as a protobuf message with one string field, number 1. decodeWith
 * reads that field, and plus merges with another instance. The lazy descriptor maps the field to
 * its proto name join_token and JSON name joinToken for pbandk.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
@Suppress("SpellCheckingInspection")
public data class JoinPoolRequest(
    val joinToken: String = "",
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    // Keeps the other message's join token and merges the unknown fields
    override operator fun plus(other: Message?): JoinPoolRequest =
        (other as? JoinPoolRequest)?.let {
            // A null or differently typed argument returns this unchanged. When a key is in both
            // maps, the other's unknown field wins.
            it.copy(unknownFields = unknownFields + other.unknownFields)
        } ?: this

    override val protoSize: Int by lazy { super.protoSize }

    @Suppress("DuplicatedCode", "RedundantSuppression")
    public companion object : Message.Companion<JoinPoolRequest> {
        public val defaultInstance: JoinPoolRequest by lazy { JoinPoolRequest() }

        override fun decodeWith(u: MessageDecoder): JoinPoolRequest {
            // Stays empty when field 1 is absent. If the field repeats, each assignment overwrites
            // the last, so the final value is kept.
            var joinToken = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> joinToken = fieldValue as String
                }
            }
            return JoinPoolRequest(joinToken, unknownFields)
        }

        override val descriptor: MessageDescriptor<JoinPoolRequest> by lazy {
            // The field points to the descriptor through a property reference, not its value, so
            // building this list does not need the descriptor to exist yet.
            val fields = buildList(1) {
                add(
                    FieldDescriptor(
                        messageDescriptor = this@Companion::descriptor,
                        name = "join_token",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(),
                        jsonName = "joinToken",
                        value = JoinPoolRequest::joinToken
                    )
                )
            }
            MessageDescriptor(
                fullName = "pool.v1.JoinPoolRequest",
                messageCompanion = this,
                messageClass = JoinPoolRequest::class,
                fields = fields
            )
        }
    }
}

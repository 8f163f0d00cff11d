/*
 * Defines a protobuf message summarising a pool, on the pbandk runtime. The companion's descriptor
 * maps field numbers 1–5 to the properties, and decodeWith fills local defaults from a decoder
 * before building one immutable instance. plus lets a second message override the first, and
 * unknown field numbers are carried in unknownFields.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDescriptor

/**
 * Proto3 scalars default to empty or zero, but avatarPath and finalIsWinner are nullable so an
 * absent value differs from an empty string or false.
 */
@Export
data class PoolSummary(
    val poolId: String = "",
    val name: String = "",
    val memberCount: Int = 0,
    val avatarPath: String? = null,
    val finalIsWinner: Boolean? = null,
    override val unknownFields: Map<Int, pbandk.UnknownField> = emptyMap()
) : Message {
    // Fields from the other message win; poolId, name and memberCount are taken from it as-is.
    override operator fun plus(other: Message?): PoolSummary = (other as? PoolSummary)?.let {
        // A null or non-PoolSummary argument returns this unchanged; otherwise a null nullable
        // field in the other message keeps this one's value, so this avatarPath "a.png" plus the
        // other's null stays "a.png", and on a clash of unknown field numbers Map plus keeps the
        // other message's entry.
        it.copy(
            avatarPath = it.avatarPath ?: avatarPath,
            finalIsWinner = it.finalIsWinner ?: finalIsWinner,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    /**
     * Cached on first read, which holds because every constructor property is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override fun toString(): String = "PoolSummary(poolId=$poolId, name=$name, memberCount=$memberCount, avatarPath=$avatarPath, finalIsWinner=$finalIsWinner, unknownFields=$unknownFields)"
    override val descriptor: MessageDescriptor<PoolSummary> get() = Companion.descriptor

    companion object : Message.Companion<PoolSummary> {
        /**
         * Shared instance with every field at its default.
         */
        val defaultInstance: PoolSummary by lazy { PoolSummary() }
        /**
         * Each FieldDescriptor takes this::descriptor as a property reference rather than its
         * value; hasPresence is true only for fields 4 and 5, matching their nullable types.
         */
        override val descriptor: MessageDescriptor<PoolSummary> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.PoolSummary",
                messageClass = PoolSummary::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pool_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "poolId",
                        value = PoolSummary::poolId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = PoolSummary::name
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "member_count",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.Int32(hasPresence = false),
                        jsonName = "memberCount",
                        value = PoolSummary::memberCount
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "avatar_path",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                        jsonName = "avatarPath",
                        value = PoolSummary::avatarPath
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "final_is_winner",
                        number = 5,
                        type = FieldDescriptor.Type.Primitive.Bool(hasPresence = true),
                        jsonName = "finalIsWinner",
                        value = PoolSummary::finalIsWinner
                    )
                )
            )
        }

        /**
         * A field missing from the input keeps its default here; readMessage calls the lambda for
         * each field read and returns the unmatched ones as unknownFields.
         */
        override fun decodeWith(u: pbandk.MessageDecoder): PoolSummary {
            var poolId = ""
            var name = ""
            var memberCount = 0
            var avatarPath: String? = null
            var finalIsWinner: Boolean? = null

            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // The casts follow the types declared for each number in the descriptor; a
                    // repeated number overwrites the earlier value, so the last one read wins.
                    1 -> poolId = fieldValue as String
                    2 -> name = fieldValue as String
                    3 -> memberCount = fieldValue as Int
                    4 -> avatarPath = fieldValue as String
                    5 -> finalIsWinner = fieldValue as Boolean
                }
            }
            return PoolSummary(poolId, name, memberCount, avatarPath, finalIsWinner, unknownFields)
        }
    }
}

/*
 * Defines the pool.v1.Pool protobuf message as an immutable Kotlin data class for the pbandk
 * runtime. Reading from the wire goes through the companion's decodeWith, which gathers each field
 * into a local variable and builds a single Pool at the end. The lazily built descriptor ties each
 * proto field number, proto name and JSON name to a property, and the library uses it for the
 * generic work on the message, such as sizing. plus merges two messages, and the members list
 * decodes through PoolMember's companion.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Fields with presence (joinToken, avatarPath, finalIsWinner) are nullable so that null means
 * absent, while plain strings default to the empty string and lists to empty.
 */
@Export
data class Pool(
    val poolId: String = "",
    val name: String = "",
    val adminUserId: String = "",
    val adminUsername: String = "",
    val members: List<PoolMember> = emptyList(),
    val finalWinnerUserIds: List<String> = emptyList(),
    val joinToken: String? = null,
    val avatarPath: String? = null,
    val finalIsWinner: Boolean? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Repeated fields are concatenated; set optional fields of the other message win.
    override operator fun plus(other: Message?): Pool = (other as? Pool)?.let {
        // Copying from the other message means poolId, name, adminUserId and adminUsername always
        // take the other's value, even when it is the empty string; only the nullable fields fall
        // back to this message's values.
        it.copy(
            members = members + it.members,
            finalWinnerUserIds = finalWinnerUserIds + it.finalWinnerUserIds,
            joinToken = it.joinToken ?: joinToken,
            avatarPath = it.avatarPath ?: avatarPath,
            finalIsWinner = it.finalIsWinner ?: finalIsWinner,
            unknownFields = unknownFields + it.unknownFields
        )
    } ?: this
    override val descriptor: MessageDescriptor<Pool> get() = Companion.descriptor
    /**
     * Caches the size computed by the library on first access; this holds because every property
     * is a val.
     */
    override val protoSize: Int by lazy { super.protoSize }
    
    companion object : Message.Companion<Pool> {
        /**
         * One shared all-defaults instance, created only when first read.
         */
        val defaultInstance: Pool by lazy { Pool() }
        override fun decodeWith(u: MessageDecoder): Pool {
            var poolId = ""
            var name = ""
            var adminUserId = ""
            var adminUsername = ""
            // Builders stay null until the field first appears, so a message without members or
            // winner ids allocates nothing here.
            var members: ListWithSize.Builder<PoolMember>? = null
            var finalWinnerUserIds: ListWithSize.Builder<String>? = null
            var joinToken: String? = null
            var avatarPath: String? = null
            var finalIsWinner: Boolean? = null

            // The lambda runs once per field read from the input, and readMessage returns the
            // fields it passed through as unknownFields; numbers not listed in the when are
            // ignored here.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    // A repeated scalar number overwrites the earlier value, so the last
                    // occurrence wins.
                    1 -> poolId = fieldValue as String
                    2 -> name = fieldValue as String
                    3 -> joinToken = fieldValue as String
                    4 -> avatarPath = fieldValue as String
                    5 -> adminUserId = fieldValue as String
                    6 -> adminUsername = fieldValue as String
                    // Each occurrence appends a sequence to the same builder, so the chunks
                    // accumulate in wire order; for example, a chunk of 2 members and then a chunk
                    // of 1 gives 3 members.
                    7 -> members = (members ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<PoolMember>
                    }
                    10 -> finalWinnerUserIds = (finalWinnerUserIds ?: ListWithSize.Builder()).apply {
                        this += fieldValue as Sequence<String>
                    }
                    // Any Boolean read here, false included, sets the field to non-null, which
                    // marks it as present.
                    11 -> finalIsWinner = fieldValue as Boolean
                }
            }
            // The arguments are positional and must follow the constructor order, which differs
            // from the field numbering; for example, joinToken (3) comes after adminUsername (6).
            return Pool(
                poolId, name, adminUserId, adminUsername,
                ListWithSize.Builder.fixed(members),
                ListWithSize.Builder.fixed(finalWinnerUserIds),
                joinToken, avatarPath, finalIsWinner, unknownFields
            )
        }

        /**
         * Built lazily, because each FieldDescriptor refers back to this descriptor through
         * this::descriptor. The fields are listed in field-number order, which is not the same as
         * the constructor order.
         */
        override val descriptor: MessageDescriptor<Pool> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.Pool",
                messageClass = Pool::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "pool_id",
                        number = 1,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "poolId",
                        value = Pool::poolId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "name",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "name",
                        value = Pool::name
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "join_token",
                        number = 3,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                        jsonName = "joinToken",
                        value = Pool::joinToken
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "avatar_path",
                        number = 4,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                        jsonName = "avatarPath",
                        value = Pool::avatarPath
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "admin_user_id",
                        number = 5,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "adminUserId",
                        value = Pool::adminUserId
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "admin_username",
                        number = 6,
                        type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                        jsonName = "adminUsername",
                        value = Pool::adminUsername
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "members",
                        number = 7,
                        type = FieldDescriptor.Type.Repeated(
                            valueType = FieldDescriptor.Type.Message(
                                messageCompanion = PoolMember.Companion
                            )
                        ),
                        jsonName = "members",
                        value = Pool::members
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "final_winner_user_ids",
                        number = 10,
                        type = FieldDescriptor.Type.Repeated(
                            valueType = FieldDescriptor.Type.Primitive.String(hasPresence = false)
                        ),
                        jsonName = "finalWinnerUserIds",
                        value = Pool::finalWinnerUserIds
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "final_is_winner",
                        number = 11,
                        type = FieldDescriptor.Type.Primitive.Bool(hasPresence = true),
                        jsonName = "finalIsWinner",
                        value = Pool::finalIsWinner
                    )
                )
            )
        }
    }
}

/*
 * Defines the pool member protobuf message along with its field descriptors and a decoder. The
 * companion's lazy descriptor lists the four fields by number, JSON name and presence. decodeWith
 * rebuilds an instance from a decoder and keeps what the decoder reports as unknown in
 * unknownFields. userId and username have no presence and default to empty strings, while
 * avatarPath and score are nullable so that their absence can be told apart from a value.
 */
@file:OptIn(pbandk.PublicForGeneratedCode::class)

package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

@Export
public data class PoolMember(
    public val userId: String = "",
    public val username: String = "",
    public val avatarPath: String? = null,
    public val score: Int? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    // Fields set in the other message win; unknown fields of both are kept.
    public override operator fun plus(other: Message?): PoolMember = (other as? PoolMember)?.let {
        // copy starts from other, so userId and username always come from other, and only the
        // nullable fields fall back to this. In the map sum, other's unknown entries win on
        // duplicate numbers. A null or non-PoolMember argument returns this.
        it.copy(
            avatarPath = other.avatarPath ?: avatarPath,
            score = other.score ?: score,
            unknownFields = unknownFields + other.unknownFields
        )
    } ?: this

    public override val descriptor: MessageDescriptor<PoolMember>
        get() = PoolMember.descriptor

    /**
     * The base implementation computes this on first read, and the result is then cached for this
     * instance.
     */
    public override val protoSize: Int by lazy { super.protoSize }

    public companion object : Message.Companion<PoolMember> {
        public val defaultInstance: PoolMember by lazy { PoolMember() }

        /**
         * This is built on first use, and each field descriptor refers back to it through
         * this@Companion::descriptor.
         */
        public override val descriptor: MessageDescriptor<PoolMember> by lazy {
            val fieldsList = ArrayList<FieldDescriptor<PoolMember, *>>(4)
            fieldsList.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "user_id",
                    number = 1,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "userId",
                    value = PoolMember::userId
                )
            )
            fieldsList.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "username",
                    number = 2,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = false),
                    jsonName = "username",
                    value = PoolMember::username
                )
            )
            fieldsList.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "avatar_path",
                    number = 3,
                    type = FieldDescriptor.Type.Primitive.String(hasPresence = true),
                    jsonName = "avatarPath",
                    value = PoolMember::avatarPath
                )
            )
            fieldsList.add(
                FieldDescriptor(
                    messageDescriptor = this@Companion::descriptor,
                    name = "score",
                    number = 4,
                    type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                    jsonName = "score",
                    value = PoolMember::score
                )
            )
            MessageDescriptor(
                fullName = "pool.v1.PoolMember",
                messageClass = PoolMember::class,
                messageCompanion = this,
                fields = fieldsList
            )
        }

        public override fun decodeWith(u: MessageDecoder): PoolMember {
            var userId = ""
            var username = ""
            var avatarPath: String? = null
            var score: Int? = null

            // readMessage calls this lambda for each field it reads, and when a number repeats,
            // the later value overwrites the earlier one. The map it returns becomes the message's
            // unknownFields.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> userId = fieldValue as String
                    2 -> username = fieldValue as String
                    3 -> avatarPath = fieldValue as String
                    4 -> score = fieldValue as Int
                }
            }
            // Fields that were never read keep their defaults, which are empty strings for userId
            // and username and null for avatarPath and score.
            return PoolMember(userId, username, avatarPath, score, unknownFields)
        }
    }
}

/*
 * Models the protobuf message pool.v1.CreatePoolResponse, holding an optional Pool and an optional
 * score episode id, for pbandk. Decoding goes through the companion's decodeWith, which collects
 * field values by number and builds an immutable instance. Encoding and sizing rely on the lazily
 * built descriptor, whose field numbers must match those used in decodeWith. The plus operator
 * merges two responses field by field.
 */
package nl.q42.widm.api.pool.v1

import pbandk.Export
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.FieldDescriptor

@Export
data class CreatePoolResponse(
    val pool: Pool? = null,
    val scoreEpisodeId: Int? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Merging with null or with a message that is not a CreatePoolResponse returns this unchanged.
     * Otherwise the two pools merge recursively, and either side may be null. The other response's
     * scoreEpisodeId wins unless it is null. Unknown fields are combined so that other's entries
     * win on equal keys.
     */
    override operator fun plus(other: Message?): CreatePoolResponse =
        (other as? CreatePoolResponse)?.let {
            it.copy(
                pool = pool?.plus(other.pool) ?: other.pool,
                scoreEpisodeId = other.scoreEpisodeId ?: scoreEpisodeId,
                unknownFields = unknownFields + other.unknownFields
            )
        } ?: this

    override val descriptor: MessageDescriptor<CreatePoolResponse>
        get() = Companion.descriptor

    /**
     * Computed only on first access, which is valid because the instance is immutable.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<CreatePoolResponse> {
        val defaultInstance: CreatePoolResponse by lazy { CreatePoolResponse() }

        override fun decodeWith(u: MessageDecoder): CreatePoolResponse {
            var pool: Pool? = null
            var scoreEpisodeId: Int? = null
            val protoUnmarshal__unknownFields = u.readMessage(this) { _fieldNum, _fieldVal ->
                when (_fieldNum) {
                    // The as? cast leaves pool null if the decoded value is not a Pool.
                    1 -> pool = _fieldVal as? Pool
                    2 -> scoreEpisodeId = _fieldVal as? Int
                }
            }

            return CreatePoolResponse(pool, scoreEpisodeId, protoUnmarshal__unknownFields)
        }

        override val descriptor: MessageDescriptor<CreatePoolResponse> by lazy {
            MessageDescriptor(
                fullName = "pool.v1.CreatePoolResponse",
                messageClass = CreatePoolResponse::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<CreatePoolResponse, *>>(2).apply {
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "pool",
                            number = 1,
                            type = FieldDescriptor.Type.Message(messageCompanion = Pool),
                            jsonName = "pool",
                            value = CreatePoolResponse::pool
                        )
                    )
                    add(
                        FieldDescriptor(
                            messageDescriptor = this@Companion::descriptor,
                            name = "score_episode_id",
                            number = 2,
                            type = FieldDescriptor.Type.Primitive.Int32(hasPresence = true),
                            jsonName = "scoreEpisodeId",
                            value = CreatePoolResponse::scoreEpisodeId
                        )
                    )
                }
            )
        }
    }
}
